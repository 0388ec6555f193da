// Stand-in for the framework's CommonDao, on Spring's JdbcTemplate over the configured database.
// An entity is a Record whose class name gives its table: FrameSignature is frame_signature.
package com.quaralia.core.dao;

import com.quaralia.basic.host.FrameContext;
import com.quaralia.core.grammar.Record;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class CommonDao implements ICommonDao
{
    private final JdbcTemplate jdbc;

    private CommonDao(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public static CommonDao getInstance() {
        return new CommonDao(FrameContext.bean(JdbcTemplate.class));
    }

    @Override
    public <T> List<T> findList(String sql, Class<T> clazz, Object... params) {
        List<T> result = new ArrayList<>();
        for (Map<String, Object> row : jdbc.queryForList(sql, params)) {
            try {
                T item = clazz.getDeclaredConstructor().newInstance();
                row.forEach((column, value) -> ((Record) item).put(column.toLowerCase(Locale.ROOT), value));
                result.add(item);
            }
            catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz + " is no Record", e);
            }
        }
        return result;
    }

    @Override
    public <T> List<T> findList(String sql, int first, int pageSize, Class<T> clazz) {
        return findList(sql + " limit ? offset ?", clazz, pageSize, first);
    }

    @Override
    public int queryInt(String sql, Object... params) {
        return jdbc.queryForObject(sql, Integer.class, params);
    }

    @Override
    public int execute(String sql, Object... params) {
        return jdbc.update(sql, params);
    }

    @Override
    public void insert(Object entity) {
        Record record = (Record) entity;
        String columns = String.join(",", record.keySet());
        String marks = String.join(",", Collections.nCopies(record.size(), "?"));
        execute("insert into " + tableOf(entity) + " (" + columns + ") values (" + marks + ")",
                record.values().toArray());
    }

    @Override
    public void delete(Object entity) {
        Record record = (Record) entity;
        List<String> keys = keyColumns(tableOf(entity));
        List<Object> values = new ArrayList<>();
        List<String> conditions = new ArrayList<>();
        for (String key : keys) {
            conditions.add(key + " = ?");
            values.add(record.get(key));
        }
        execute("delete from " + tableOf(entity) + " where " + String.join(" and ", conditions), values.toArray());
    }

    private static String tableOf(Object entity) {
        return entity.getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }

    private List<String> keyColumns(String table) {
        return jdbc.execute((java.sql.Connection connection) -> {
            DatabaseMetaData meta = connection.getMetaData();
            List<String> keys = new ArrayList<>();
            try (ResultSet rs = meta.getPrimaryKeys(null, null, table.toUpperCase(Locale.ROOT))) {
                while (rs.next()) {
                    keys.add(rs.getString("COLUMN_NAME").toLowerCase(Locale.ROOT));
                }
            }
            if (keys.isEmpty()) {
                throw new IllegalStateException("table " + table + " has no key");
            }
            return keys;
        });
    }
}
