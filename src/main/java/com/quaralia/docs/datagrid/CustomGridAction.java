/*
 * Serves a grid that pages through rows of the frame_user table and adds two computed columns to
 * every row it returns. getTableData builds the model on its first call and keeps it in a field,
 * so later calls in the same request get the same model. Each fetchData call runs a paged select
 * and then a count. It stores the count as the grid's total before tagging the rows.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dao.ICommonDao;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.grammar.Record;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("customgridaction")
@Scope("request")
/**
 * 表格自定义
 */
public class CustomGridAction extends BaseController
{
    /**
     * Null until the first getTableData call, then reused for the rest of the request.
     */
    private DataGridModel<Record> model = null;

    private ICommonDao service = CommonDao.getInstance();

    @Override
    public void pageLoad() {

    }

    public DataGridModel<Record> getTableData() {

        if (model == null) {
            model = new DataGridModel<Record>() {

                @SuppressWarnings("unchecked")
                @Override
                public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    String sql = "select * from frame_user";
                    List<Record> lst = service.findList(sql, first, pageSize, Record.class);
                    int cnt = service.queryInt("select count(*) from frame_user");
                    // A negative count adds three placeholder rows (loginid0 to loginid2, with sex
                    // alternating for i = 0, 1, 2) and sets the total to 3.
                    if (cnt < 0) {
                        for (int i = 0; i < 3; i++) {
                            Record record = new Record();
                            record.set("loginid", "loginid" + i);
                            record.set("sex", i % 2 == 0 ? "男" : "女");
                            lst.add(record);
                        }
                        cnt = 3;
                    }
                    // The row count is the total across all pages.
                    this.setRowCount(cnt);

                    //自定义字段
                    for (Record r : lst) {
                        // custom1 holds an HTML font tag and custom2 holds plain text. They are
                        // added after the total is set, so they never change it, and placeholder
                        // rows get them too.
                        r.put("custom1", "<font color='red'>custom1</font>");
                        r.put("custom2", "custom2");
                    }

                    return lst;
                }

            };
        }
        return model;
    }

}
