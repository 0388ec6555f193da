/*
 * Backs a date picker page with two bound values: a Date whose getter fills in the current time
 * when nothing has set it, and a string date with a fixed initial value. save() formats the Date
 * down to seconds and sends it back to the page as the msg callback parameter.
 */
package com.quaralia.docs.datepicker;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.date.EpointDateUtil;

import java.io.Serializable;
import java.util.Date;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datepickeraction")
@Scope("request")
/**
 * 
 * aa公共控件-日期选择器
 *  
 */
public class DatePickerAction extends BaseController implements Serializable
{
    private static final long serialVersionUID = 443082004821823371L;

    // 日期形式
    private Date now;

    // 字符形式
    private String riqi = "2016-10-1";

    public void pageLoad() {

    }

    public void save() {
        // 获取Date形式数据
        String nowTime = EpointDateUtil.convertDate2String(now, "yyyy-MM-dd HH:mm:ss");
        addCallbackParam("msg", "提交的date值:" + nowTime);
    }

    /**
     * Fills now with the current moment on the first read when it is still null, so the picker
     * shows the present time by default.
     */
    public Date getNow() {
        if (now == null) {
            now = new Date();
        }
        return now;
    }

    public void setNow(Date now) {
        this.now = now;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

}
