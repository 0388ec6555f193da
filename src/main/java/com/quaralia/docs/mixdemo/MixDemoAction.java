/*
 * Supplies fixed demo chart data. getMixData builds three series of twelve numbers each and
 * returns them under "chart" as evaporate, rainfall and average.
 */
package com.quaralia.docs.mixdemo;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("mixdemoaction")
@Scope("request")
public class MixDemoAction extends BaseController {
	@Override
	public void pageLoad() {

	}
	public JSONObject getMixData(){
		JSONObject jo = new JSONObject();
		// Each of the three series holds exactly twelve values, and clients pair them by list
		// position.
		List<Double> evaporate = new ArrayList<Double>();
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
		List<Double> rainfall = new ArrayList<Double>();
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
		List<Double> average = new ArrayList<Double>();
		average.add(2.0);
		average.add(2.2);
		average.add(3.3);
		average.add(4.5);
		average.add(6.3);
		average.add(10.2);
		average.add(20.3);
		average.add(23.4);
		average.add(23.0);
		average.add(16.5);
		average.add(12.0);
		average.add(6.2);
		// A HashMap keeps no insertion order, so the order of the three keys in the JSON is not
		// fixed; clients should look each series up by its key.
		Map<String,List<Double>> map = new HashMap<String,List<Double>>();
		map.put("evaporate", evaporate);
		map.put("rainfall", rainfall);
		map.put("average", average);
		jo.put("chart", map);
		return jo;
	}
}
