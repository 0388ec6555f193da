/*
 * Supplies a checkbox list with five fixed options, plus a comma-separated string of checked
 * values that pageLoad presets. The option list is rebuilt on every getLogTypeList call. notetype
 * is only read and written through its accessors.
 */
package com.quaralia.docs.checkbox;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("checkboxlistaction")
@Scope("request")
public class CheckboxlistAction extends BaseController
{
    public String notetype;
    public String checked;

    public void pageLoad()
    {
        // The checked values are kept as one comma-joined string, here holding two entries, rather
        // than as a list.
        checked = "DEBUG,INFO";
    }

    public List<SelectItem> getLogTypeList()
    {
        // Builds a new list on every call; the values run from "0" to "4", and each item is given
        // its value first and its label second.
        List<SelectItem> result = new ArrayList<>();
        result.add(new SelectItem("0", "新日志"));
        result.add(new SelectItem("1", "历史日志"));
        result.add(new SelectItem("2", "2"));
        result.add(new SelectItem("3", "3"));
        result.add(new SelectItem("4", "4"));
        return result;
    }

    public String getNotetype()
    {
        return notetype;
    }

    public void setNotetype(String notetype)
    {
        this.notetype = notetype;
    }

    public String getChecked()
    {
        return checked;
    }

    public void setChecked(String checked)
    {
        this.checked = checked;
    }

}
