// Stand-in for the framework's ICommonDao: SQL and entity access to the framework's database.
package com.quaralia.core.dao;

import java.util.List;

public interface ICommonDao
{
    /** Rows as the class asked for (a Record or an entity), keyed by lower-case column name. */
    <T> List<T> findList(String sql, Class<T> clazz, Object... params);

    /** One page of rows: pageSize rows from row first on. */
    <T> List<T> findList(String sql, int first, int pageSize, Class<T> clazz);

    /** The first column of the single row, as a number: a count, say. */
    int queryInt(String sql, Object... params);

    int execute(String sql, Object... params);

    /** Inserts the entity's values into its table. */
    void insert(Object entity);

    /** Deletes the entity's row, found by its table's key. */
    void delete(Object entity);
}
