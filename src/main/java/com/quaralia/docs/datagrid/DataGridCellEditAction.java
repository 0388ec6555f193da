/*
 * Supplies an editable grid with data built in memory. The grid model returns four generated
 * records whose birthday, gender and country cells start empty. Getter methods provide the option
 * lists. On every page load, postbacks included, getIsTrue reads the code items named 是否启用 and
 * sends them to the page as valueList2 in id/text form. cc and review are plain properties, and
 * add writes review to the log.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.dto.model.SelectItem;
import com.quaralia.core.grammar.Record;
import com.quaralia.frame.service.metadata.code.api.ICodeItemsService;
import com.quaralia.frame.service.metadata.code.entity.CodeItems;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridcelleditaction")
@Scope("request")
/**
 * 数据表格的单元格编辑。
 */
public class DataGridCellEditAction extends BaseController
{
    @Autowired
    private ICodeItemsService codeItemsService;

    private DataGridModel<Record> model;

    private String review;

    private String cc;

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    @Override
    public void pageLoad() {
        getIsTrue();
    }

    public DataGridModel<Record> getTableData() {
        if (model == null) {
            model = new DataGridModel<Record>() {

                @Override
                public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    // The paging and sort arguments are ignored. The full list is returned each
                    // time, and its size, 4, becomes the row count.
                    List<Record> list = getListData();
                    this.setRowCount(list.size());
                    return list;
                }

            };
        }
        return model;
    }

    public List<Record> getListData() {
        List<Record> list = new ArrayList<>();

        // i runs from 1 to 4, giving userGuid 1 to 4 and ages 26 to 29. For example, i = 2 gives
        // displayName name2 and age 27.
        for (int i = 1; i < 5; i++) {
            Record record = new Record();
            record.set("userGuid", i);
            record.set("displayName", "name" + i);
            record.set("age", 25 + i);
            record.set("birthday", "");
            record.set("gender", "");
            record.set("country", "");
            list.add(record);
        }
        return list;
    }

    /**
     * Each option is a Record with id and text keys, the same shape getIsTrue sends. Here ids 0
     * and 1 are given as strings.
     */
    public List<Record> getcountryList() {
        List<Record> result = new ArrayList<>();
        Record record = new Record();
        record.set("id", "0");
        record.set("text", "美国");
        Record record2 = new Record();
        record2.set("id", "1");
        record2.set("text", "中国");
        result.add(record);
        result.add(record2);
        return result;
    }

    public void add() {
        log.info(review);
    }

    public void getIsTrue() {
        List<Record> resultIsTrue = new ArrayList<>();
        // Each code item becomes an id/text pair taken from its item value and item text. An empty
        // list of code items sends an empty valueList2.
        List<CodeItems> list = codeItemsService.listCodeItemsByCodeName("是否启用");
        for (CodeItems codeItems : list) {
            Record record = new Record();
            record.set("id", codeItems.getItemValue());
            record.set("text", codeItems.getItemText());
            resultIsTrue.add(record);
        }
        addCallbackParam("valueList2", resultIsTrue);
    }

    /**
     * Unlike the Record-based option lists above, this one is built from SelectItem objects with
     * fixed ids 0 to 2.
     */
    public List<SelectItem> getgradeList() {
        List<SelectItem> result = new ArrayList<>();
        result.add(new SelectItem("0", "27"));
        result.add(new SelectItem("1", "28"));
        result.add(new SelectItem("2", "29"));
        return result;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

}
