/*
 * Request-scoped controller backing a radio button list. getLogTypeList supplies the two options,
 * and notetype holds the selected value, which pageLoad presets.
 */
package com.quaralia.docs.radiobuttonlist;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 单选按钮控件
 */
@RestController("radiobuttonlistaction")
@Scope("request")
public class RadiobuttonlistAction extends BaseController {
    @Override
    public void pageLoad() {
        // "1" is the first argument of the second option built in getLogTypeList, so that option
        // starts selected.
        notetype = "1";
    }
    
    /**
     * Each call builds a fresh two-item list, so changes made to a returned list do not carry over
     * to the next call.
     */
    public List<SelectItem> getLogTypeList() {
         List<SelectItem> result = new ArrayList<SelectItem>();
         result.add(new SelectItem("0", "新日志"));
         result.add(new SelectItem("1", "历史日志"));
        return result;
    }
    
    public String notetype;

    public String getNotetype() {
        return notetype;
    }

    public void setNotetype(String notetype) {
        this.notetype = notetype;
    }
}
