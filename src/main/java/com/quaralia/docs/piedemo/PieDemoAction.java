/*
 * Request-scoped controller that supplies fixed sample data for a pie chart. pageLoad does
 * nothing, and getPieData builds the whole payload again on every call.
 */
package com.quaralia.docs.piedemo;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 图形报表控件的示例——饼状图
 */

@RestController("piedemoaction")
@Scope("request")
public class PieDemoAction extends BaseController {

    @Override
    public void pageLoad() {

    }
    /**
     * 获取模拟的饼状图数据API 
     */
    public JSONObject getPieData() {
        // The result has the shape {"chart": {"data": [...]}}. Each list entry is a plain string
        // in a JavaScript-object style, with unquoted keys and single quotes, so once serialized
        // each slice stays a quoted string rather than a nested object.
        JSONObject jo = new JSONObject();
        List<String> list = new ArrayList<String>();
        list.add("{value : 335,name : '直接访问'}");
        list.add("{value : 310,name : '邮件营销'}");
        list.add("{value : 234,name : '联盟广告'}");
        list.add("{value : 135,name : '视频广告'}");
        // The five values add up to 335 + 310 + 234 + 135 + 1548 = 2562, so this slice would take
        // about 60% of the pie.
        list.add("{value : 1548,name : '搜索引擎'}");
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        map.put("data", list);
        jo.put("chart", map);
        return jo;
    }
}
