/*
 * Holds the start and end of a date range for a range picker page. pageLoad() seeds both ends by
 * parsing fixed strings with the yyyy-MM-dd pattern. print() formats them back down to seconds,
 * logs them and returns them to the page as the date callback parameter.
 */
package com.quaralia.docs.datepicker;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.date.EpointDateUtil;

import java.io.Serializable;
import java.util.Date;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("daterangepickeraction")
@Scope("request")
public class DateRangePickerAction extends BaseController implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Date startDate;
    private Date endDate;

    /**
     * 获取结束时间
     *
     * @return
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * 设置结束时间
     *
     * @param endDate
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * 获取开始时间
     *
     * @return
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * 设置开始时间
     *
     * @param startDate
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Writes both fields through the setters and replaces any value already held each time it
     * runs.
     */
    public void pageLoad() {
        //用字符串转化开始时间和结束时间，初始默认时间
        setStartDate(EpointDateUtil.convertString2Date("2018-5-19", "yyyy-MM-dd"));
        setEndDate(EpointDateUtil.convertString2Date("2018-9-19", "yyyy-MM-dd"));
    }

    /**
     * Reads both ends through the getters and formats each with yyyy-MM-dd HH:mm:ss. In the log
     * line and the callback text, the start value runs straight into the EndDate label with no
     * space between them.
     */
    public void print() {
        //获取开始时间
        String start = EpointDateUtil.convertDate2String(getStartDate(), "yyyy-MM-dd HH:mm:ss");
        //获取结束时间
        String end = EpointDateUtil.convertDate2String(getEndDate(), "yyyy-MM-dd HH:mm:ss");

        log.info("StartDate" + start + "EndDate" + end);
        addCallbackParam("date", "StartDate: " + start + "EndDate: " + end);
    }
}
