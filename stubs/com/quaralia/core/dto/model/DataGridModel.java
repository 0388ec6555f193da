// Stand-in for the framework's DataGridModel: the rows of a grid, a page at a time; the host serves it.
package com.quaralia.core.dto.model;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.RequestContext;
import com.quaralia.core.dto.base.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class DataGridModel<T>
{
    private int rowCount;
    private Set<Field> allowFieldSyncSet = new HashSet<>();
    private boolean ignoreFieldSync;

    public abstract List<T> fetchData(int first, int pageSize, String sortField, String sortOrder);

    /** The children of an expanded tree-grid row; none unless a grid says otherwise. */
    public List<T> fetchChildrenData(JSONObject row) {
        return new ArrayList<>();
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /** The keys of the rows selected on the page: the request's comma-separated selectKeys. */
    public List<String> getSelectKeys() {
        String keys = RequestContext.current().getReq().getParameter("selectKeys");
        return StringUtils.isBlank(keys) ? new ArrayList<>() : Arrays.asList(keys.split(","));
    }

    public Set<Field> getAllowFieldSyncSet() {
        return allowFieldSyncSet;
    }

    /** Keys sent with every row besides the page's own columns. */
    public void setAllowFieldSyncSet(Set<Field> allowFieldSyncSet) {
        this.allowFieldSyncSet = allowFieldSyncSet;
    }

    public boolean isIgnoreFieldSync() {
        return ignoreFieldSync;
    }

    /** Sends every key of the rows, whatever columns the page names. */
    public void setIgnoreFieldSync(boolean ignoreFieldSync) {
        this.ignoreFieldSync = ignoreFieldSync;
    }
}
