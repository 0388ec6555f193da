/*
 * Serves a grid that pages through frame_user rows. A model is created lazily and reused within
 * the request. Each fetch runs a paged select, then a count, and stores that count as the grid's
 * total.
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

@RestController("customgridoptionaction")
@Scope("request")
/**
 * 表格的选项卡功能
 */
public class CustomGridOptionAction extends BaseController
{
    /**
     * Created on the first getTableData call and returned unchanged by later calls.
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
                    // On a negative count, three rows are appended, with isenabled set to 0, 1 and
                    // 0 for i = 0, 1 and 2. sex alternates the same way, and the total is set to
                    // 3.
                    if (cnt < 0) {
                        for (int i = 0; i < 3; i++) {
                            Record record = new Record();
                            record.set("loginid", "loginid" + i);
                            record.set("sex", i % 2 == 0 ? "男" : "女");
                            record.set("isenabled", i % 2 == 0 ? 0 : 1);
                            lst.add(record);
                        }
                        cnt = 3;
                    }
                    // The count set here is the number of rows on all pages.
                    this.setRowCount(cnt);

                    // Rows are returned exactly as loaded, with no extra computed columns.
                    return lst;
                }

            };
        }
        return model;
    }

}
