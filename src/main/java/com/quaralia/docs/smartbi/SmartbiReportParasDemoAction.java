/*
 * Request-scoped controller that builds a Smartbi report URL carrying a preset report parameter.
 * The report id comes from the "resid" request parameter or a fixed default. A one-entry parameter
 * list is turned into JSON, Base64-encoded, passed through EncodeUtil.encode and appended as
 * paramsInfoBase64, followed by refresh=true and the login user and token. The token is also kept
 * in a public field so getToken can return it.
 */
package com.quaralia.docs.smartbi;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.code.Base64Util;
import com.quaralia.core.utils.code.EncodeUtil;
import com.quaralia.core.utils.json.JsonUtil;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.metadata.smartbi.util.SmartbiUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 嵌入smartbi报表测试
 */
@RestController("smartbireportparasdemoaction")
@Scope("request")
public class SmartbiReportParasDemoAction extends BaseController {

	/**
	 * Null until pageLoad stores the SmartbiUtil token here, unless setToken was called first.
	 */
	public String token;

	@Override
	public void pageLoad() {
		// 未指定时使用默认报表ID
		String resid = getRequestParameter("resid");
		if (StringUtil.isBlank(resid)) {
			resid = "I402854f8016e7bea7bea869f016e87c815cf0edf";
		}

		SmartbiUtil smartbiUtil = new SmartbiUtil();
		String username = smartbiUtil.achieveSmartbiLoginUser();
		token = smartbiUtil.achieveSmartBIToken();
		String reporturl = smartbiUtil.achieveSmartBILoginUrl() + "/vision/openresource.jsp?resid=" + resid;
		List<Map<String, Object>> paramList = new ArrayList<Map<String, Object>>();
		// If getBytes reports UTF-8 as unsupported, the catch only prints the stack trace. In that
		// case the URL is sent with just resid, with no parameters, refresh flag or login values.
		try {
			Map<String, Object> pMap = new HashMap<String, Object>();
			pMap.put("name", "username");//参数名称：必须是在获取参数里存在
			pMap.put("value", "1");//参数值：必须是某个值
			pMap.put("displayValue", "1");//显示值，也就是实际值，没有就和value一样
			paramList.add(pMap);
			// Produces a one-element JSON array holding the name, value and displayValue entries.
			String paramString = JsonUtil.listToJson(paramList);
			// The UTF-8 bytes are Base64-encoded first, and that text is then passed through
			// EncodeUtil.encode before it is appended to the URL.
			String base64ParamString = EncodeUtil.encode(Base64Util.encode(paramString.getBytes("UTF-8")));
			reporturl += "&paramsInfoBase64=" + base64ParamString;

			// 刷新
			reporturl += "&refresh=true";

			//自动登陆
			reporturl += "&user=" + username + "&password=" + token;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Runs whether or not the try block completed, so the page always receives some URL.
		addCallbackParam("reporturl", reporturl);

	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	

}
