/*
 * Request-scoped controller demonstrating JsonUtil in both directions. getLogTypeList parses a
 * fixed JSON string into FrameUser objects and caches them in result. copy serializes three
 * SelectItem objects into a JSON string sent as "msg", and pageLoad simply calls copy.
 */
package com.quaralia.docs.tools;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.SelectItem;
import com.quaralia.core.utils.json.JsonUtil;
import com.quaralia.frame.service.organ.user.entity.FrameUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("tooljsonaction")
@Scope("request")
public class ToolJsonAction extends BaseController {

	/**
	 * Cache for getLogTypeList. It stays null until the first call, and the parse runs again on a
	 * later call only if it left the field null.
	 */
	private List<FrameUser> result;
	private String notetype;

	public String getNotetype() {
		return notetype;
	}

	public void setNotetype(String notetype) {
		this.notetype = notetype;
	}

	@Override
	public void pageLoad() {

		copy();
	}

	public List<FrameUser> getLogTypeList() {
		if (this.result == null) {
			// Ten user records, each giving only userguid and loginId, written with single-quoted
			// keys and values.
			String content = "[{'userguid':'45f0c5f9-cad2-49e6-887d-b38dfcbc23de','loginId':'admin'},"
					+ "{'userguid':'51dd9f87-45f9-4c28-bd36-bf5d1e58cee2','loginId':'user01'},"
					+ "{'userguid':'b108d490-2b31-452d-97c4-628c05184f8f','loginId':'jc'},"
					+ "{'userguid':'d922e9a4-c3f9-4563-8125-bb5620971e06','loginId':'yd'},"
					+ "{'userguid':'6ec47bb2-8cf0-4506-a819-a82a33e8ecf7','loginId':'user02'},"
					+ "{'userguid':'27bdb623-1b7f-446c-ae3e-778e3b50eaf6','loginId':'dzjy'},"
					+ "{'userguid':'10b9f52c-c6c2-49de-abe6-645aeb29fcf8','loginId':'zwfw'},"
					+ "{'userguid':'49847398-5e38-4a0c-bbaa-cd5eb3704ecb','loginId':'zxsj'},"
					+ "{'userguid':'7b8b4958-1957-4cb3-a0a4-fcafc9041302','loginId':'jzqy'},"
					+ "{'userguid':'4655e7b9-7495-4a54-9b9c-c3b0b3dada82','loginId':'ces'}]";
			result = JsonUtil.jsonToList(content, FrameUser.class);
		}
		return result;
	}

	public void copy() {
		// This local list shadows the result field and has a different element type, so building
		// it leaves the FrameUser cache untouched.
		List<SelectItem> result = new ArrayList<SelectItem>();
		result.add(new SelectItem("0", "1"));
		result.add(new SelectItem("1", "2"));
		result.add(new SelectItem("2", "3"));

		String jsonresult = JsonUtil.listToJson(result);
		// The list is sent as one JSON string, not as a structured array, so the page receives
		// text to parse.
		addCallbackParam("msg", jsonresult);
	}

}
