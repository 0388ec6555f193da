/*
 * Supplies fixed sample data for a bar chart page. getBarData() builds two twelve-value series and
 * stores them in a map under evaporate and rainfall. It returns a JSON object that holds that map
 * as chart, together with the largest and smallest rainfall values.
 */
package com.quaralia.docs.echarts;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("bardemoaction")
@Scope("request")
public class BarDemoAction extends BaseController
{

    public void pageLoad() {
        

    }

    public JSONObject getBarData() {
        JSONObject jo = new JSONObject();
        List<Double> evaporate = new ArrayList<>();
        evaporate.add(2.0);
        evaporate.add(4.9);
        evaporate.add(7.0);
        evaporate.add(23.2);
        evaporate.add(25.6);
        evaporate.add(76.7);
        evaporate.add(135.6);
        evaporate.add(162.2);
        evaporate.add(32.6);
        evaporate.add(20.0);
        evaporate.add(6.4);
        evaporate.add(3.3);

        List<Double> rainfall = new ArrayList<>();
        rainfall.add(2.6);
        rainfall.add(5.9);
        rainfall.add(9.0);
        rainfall.add(26.4);
        rainfall.add(28.7);
        rainfall.add(70.7);
        rainfall.add(175.6);
        rainfall.add(182.2);
        rainfall.add(48.7);
        rainfall.add(18.8);
        rainfall.add(6.0);
        rainfall.add(2.3);
        // Only the rainfall list is scanned. With the values above, rainfallmax is 182.2 and
        // rainfallmin is 2.3, while the larger evaporate peak of 162.2 plays no part. Both calls
        // would throw on an empty list.
        double max = Collections.max(rainfall);
        double min = Collections.min(rainfall);
        // A HashMap keeps no fixed key order, so the order of evaporate and rainfall inside chart
        // is not guaranteed.
        Map<String, List<Double>> map = new HashMap<>();
        map.put("evaporate", evaporate);
        map.put("rainfall", rainfall);
        jo.put("chart", map);
        jo.put("rainfallmax", max);
        jo.put("rainfallmin", min);
        return jo;
    }


}
