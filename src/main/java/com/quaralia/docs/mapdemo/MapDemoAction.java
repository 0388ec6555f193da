/*
 * Returns fixed demo chart data: getMapData builds {"chart":{"data":["广东","江苏"]}}, with the two
 * names kept in insertion order. pageLoad does nothing.
 */
package com.quaralia.docs.mapdemo;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("mapdemoaction")
@Scope("request")
public class MapDemoAction extends BaseController {
	@Override
	public void pageLoad() {

	}
	public JSONObject getMapData(){
		JSONObject jo = new JSONObject();
		List<String> list = new ArrayList<String>();
		list.add("广东");
		list.add("江苏");
		Map<String,List<String>> map = new HashMap<String,List<String>>();
		map.put("data", list);
		jo.put("chart", map);
		return jo;
	}
}
