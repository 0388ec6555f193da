/*
 * Serves a grid whose column layout is built on the server. On the first page load it builds a
 * list of column descriptors and serializes them as JSON under a "columns" key. It then sends that
 * text to the page as a callback parameter; postbacks skip this step. The grid's model is built
 * lazily and pages through frame_user. When a page comes back empty, the model substitutes three
 * placeholder rows. After setting the row count, each fetch also turns field sync off on the
 * model.
 */
package com.quaralia.docs.datagrid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dao.ICommonDao;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.grammar.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("customgriddtaction")
@Scope("request")
public class CustomGriddtAction extends BaseController
{
    private DataGridModel<Record> model = null;

    private ICommonDao service = CommonDao.getInstance();

    public DataGridModel<Record> getTableData() {

        if (model == null) {
            model = new DataGridModel<Record>() {

                @SuppressWarnings("unchecked")
                @Override
                public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    String sql = "select * from frame_user";
                    List<Record> lst = service.findList(sql, first, pageSize, Record.class);
                    // The count query runs only when the page has rows. An empty page sets cnt to
                    // 0 without a second query, and that triggers the placeholder branch. This
                    // also covers a page requested past the end of a non-empty table.
                    int cnt = lst.isEmpty() ? 0 : service.queryInt("select count(*) from frame_user");
                    if (cnt == 0) {
                        for (int i = 0; i < 3; i++) {
                            Record record = new Record();
                            record.set("loginid", "loginid" + i);
                            record.set("sex", i % 2 == 0 ? "男" : "女");
                            lst.add(record);
                        }
                        cnt = 3;
                    }
                    this.setRowCount(cnt);
                    this.setIgnoreFieldSync(true);
                    return lst;
                }

            };
        }
        return model;
    }

    @Override
    public void pageLoad() {
        // Column descriptors are sent only on the initial load, so each page receives them once
        // rather than on every postback.
        if (!isPostback()) {
            initDynamicColumn();
        }

    }

    /**
     * Builds a map such as {"columns":[{"type":"checkcolumn","width":"30",...},...]} and adds its
     * JSON text as the "columns" callback parameter. If serialization throws a JSONException, the
     * stack trace is printed and no parameter is added.
     */
    private void initDynamicColumn() {
        List<Map<String, Object>> columnList = new ArrayList<>();
        addColumn(columnList);

        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        map.put("columns", columnList);
        try {
            addCallbackParam("columns", JSON.toJSONString(map));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends eight descriptors in list order: a check column, an index column, and then six data
     * columns. Each data column is bound to a record key through "field". Widths are stored as
     * strings, not numbers.
     */
    private void addColumn(List<Map<String, Object>> columnList) {

        Map<String, Object> idMapcheckcolumn = new HashMap<>();
        idMapcheckcolumn.put("type", "checkcolumn");
        idMapcheckcolumn.put("width", "30");
        idMapcheckcolumn.put("headerAlign", "center");
        idMapcheckcolumn.put("align", "center");
        idMapcheckcolumn.put("header", "");
        columnList.add(idMapcheckcolumn);

        Map<String, Object> idMap = new HashMap<>();
        idMap.put("type", "indexcolumn");
        idMap.put("width", "30");
        idMap.put("headerAlign", "center");
        idMap.put("align", "center");
        idMap.put("header", "序");
        columnList.add(idMap);

        // Placeholder rows only set loginid and sex. Values for the email, fax, password and
        // ordernumber columns come only from rows loaded from frame_user.
        Map<String, Object> field1Map = new HashMap<>();
        field1Map.put("field", "loginid");
        field1Map.put("width", "120");
        field1Map.put("headerAlign", "left");
        field1Map.put("header", "登录名");
        columnList.add(field1Map);
        Map<String, Object> field2Map = new HashMap<>();
        field2Map.put("field", "sex");
        field2Map.put("width", "120");
        field2Map.put("headerAlign", "left");
        field2Map.put("header", "性别");
        columnList.add(field2Map);
        Map<String, Object> field3Map = new HashMap<>();
        field3Map.put("field", "email");
        field3Map.put("width", "120");
        field3Map.put("headerAlign", "left");
        field3Map.put("header", "郵箱");
        columnList.add(field3Map);
        Map<String, Object> field4Map = new HashMap<>();
        field4Map.put("field", "fax");
        field4Map.put("width", "120");
        field4Map.put("headerAlign", "left");
        field4Map.put("header", "傳真");
        columnList.add(field4Map);
        Map<String, Object> field5Map = new HashMap<>();
        field5Map.put("field", "password");
        field5Map.put("width", "120");
        field5Map.put("headerAlign", "left");
        field5Map.put("header", "password");
        columnList.add(field5Map);
        Map<String, Object> field6Map = new HashMap<>();
        field6Map.put("field", "ordernumber");
        field6Map.put("width", "120");
        field6Map.put("headerAlign", "left");
        field6Map.put("header", "ordernumber");
        columnList.add(field6Map);

    }

}
