/*
 * Supplies rows built in memory to a grid that shows subtotals. fetchData ignores paging and
 * returns the rows from getListData, using their count as the row count. getListData appends to
 * the public list field and returns that same field.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.grammar.Record;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridcountaction")
@Scope("request")
/**
 * 表格的小计
 */
public class DataGridCountAction extends BaseController
{
    private DataGridModel<Record> model;

    /**
     * Shared by getListData and any code reading the field directly; getListData adds rows to it
     * instead of creating a new list.
     */
    public List<Record> list = new ArrayList<>();

    @Override
    public void pageLoad() {

    }

    public DataGridModel<Record> getTableData() {
        if (model == null) {
            model = new DataGridModel<Record>() {

                @Override
                public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    List<Record> rows = getListData();
                    this.setRowCount(rows.size());
                    return rows;
                }

            };
        }
        return model;
    }

    public List<Record> getListData() {

        // For i = 1 to 4, price is 100, 200, 300, 400 and quantity is 20, 30, 40, 50. For example,
        // i = 3 gives name3, price 300 and quantity 40.
        for (int i = 1; i < 5; i++) {
            Record record = new Record();
            record.set("Name", "name" + i);
            record.set("price", 100 * i);
            record.set("quantity", (i + 1) * 10);
            list.add(record);
        }
        return list;
    }

}
