/*
 * Supplies fixed sample data for a line chart page. getLineData() returns a JSON object whose
 * chart entry maps topdata and lowdata to two seven-value integer lists.
 */
package com.quaralia.docs.echarts;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("linedemoaction")
@Scope("request")
public class LineDemoAction extends BaseController
{
    public void pageLoad() {
        

    }

    public JSONObject getLineData() {
        JSONObject jo = new JSONObject();
        List<Integer> toplist = new ArrayList<>();
        toplist.add(11);
        toplist.add(11);
        toplist.add(15);
        toplist.add(13);
        toplist.add(12);
        toplist.add(13);
        toplist.add(10);
        
        // Both lists hold seven values, and at every position the low value is below the top one.
        // For example, the second position pairs -2 with 11.
        List<Integer> lowlist = new ArrayList<>();
        lowlist.add(1);
        lowlist.add(-2);
        lowlist.add(2);
        lowlist.add(5);
        lowlist.add(3);
        lowlist.add(2);
        lowlist.add(0);
        
        Map<String, List<Integer>> map = new HashMap<>();
        map.put("topdata", toplist);
        map.put("lowdata", lowlist);
        jo.put("chart",map);
        return jo;
    }
    
}
