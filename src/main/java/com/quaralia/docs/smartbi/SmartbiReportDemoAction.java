/*
 * Request-scoped controller that builds a Smartbi report URL on page load and hands it to the page
 * as the "reporturl" callback parameter. The report id comes from the "resid" request parameter,
 * else from the inresid property, else from a fixed default. The login user and token from
 * SmartbiUtil are appended as the user and password query values.
 */
package com.quaralia.docs.smartbi;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.metadata.smartbi.util.SmartbiUtil;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 嵌入smartbi报表测试
 */
@RestController("smartbireportdemoaction")
@Scope("request")
public class SmartbiReportDemoAction extends BaseController {

	/**
	 * Page-specified report id. It can be set through setInresid before pageLoad, which fills it
	 * with the default only when it is blank.
	 */
	private String inresid;

	@Override
	public void pageLoad() {
		// 未指定时使用默认报表ID
		if (StringUtil.isBlank(inresid)) {
			inresid = "I402854f8016e1f741f74da03016e22213458116f";
		}

		String resid = getRequestParameter("resid");
		//如果请求参数中有则按参数的id，如果没有则用页面指定的ID
		if (StringUtil.isBlank(resid)) {
			resid = inresid;
		}
		SmartbiUtil smartbiUtil = new SmartbiUtil();
		String username = smartbiUtil.achieveSmartbiLoginUser();
		String token = smartbiUtil.achieveSmartBIToken();

		// For example, with resid "abc" the URL becomes
		// <loginUrl>/vision/openresource.jsp?resid=abc&user=<user>&password=<token>.
		String reporturl = smartbiUtil.achieveSmartBILoginUrl() + "/vision/openresource.jsp?resid=" + resid + "&user="
				+ username + "&password=" + token;

		addCallbackParam("reporturl", reporturl);

	}

	public String getInresid() {
		return inresid;
	}

	public void setInresid(String inresid) {
		this.inresid = inresid;
	}

}
