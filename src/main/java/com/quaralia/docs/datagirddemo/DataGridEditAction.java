/*
 * Edits one user stored in data.xml under the classes path, identified by the guid request
 * parameter. pageLoad reads that parameter, loads every user through getxml and copies the
 * matching user's three values into the bound properties. save reloads the file, overwrites those
 * values on each record with the same guid, rebuilds the whole FrameUserList tree from all records
 * and writes it back. getxml flattens each FrameUser child of every FrameUserList node into a
 * Record keyed by tag name.
 */
package com.quaralia.docs.datagirddemo;

import com.quaralia.authenticator.xml.ReadXML;
import com.quaralia.authenticator.xml.WriteXML;
import com.quaralia.authenticator.xml.XMLNode;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.classpath.ClassPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagrideditaction")
@Scope("request")
public class DataGridEditAction extends BaseController {
	/**
	 * *用户名
	 */
	private String UserName;
	/**
	 * *部门名称
	 */
	private String PartName;
	/**
	 * *排序
	 */
	private String OrderNumber;
	/**
	 * guid
	 */
	private String guid;

	public void pageLoad() {
		guid = this.getRequestParameter("guid");
		List<Record> list = getxml();
		for (Record item : list) {
			// If several records share the guid, the last one's values end up in the fields. With
			// no match, the fields stay unset.
			if (item.getStr("UserGuid").equals(guid)) {
				UserName = item.getStr("UserName");
				PartName = item.getStr("PartName");
				OrderNumber = item.getStr("OrderNumber");
			}
		}

	}

	public void save() {
		// The file is read again here rather than reusing what pageLoad loaded, so the write is
		// based on the file's current content.
		List<Record> listxml = getxml();
		for (Record item : listxml) {
			if (item.getStr("UserGuid").equals(guid)) {
				item.set("UserName", UserName);
				item.set("PartName", PartName);
				item.set("OrderNumber", OrderNumber);
			}
		}
		// Every record, not just the edited one, goes into the new tree, because this single root
		// is what gets written back to data.xml.
		XMLNode root = new XMLNode();
		root.setTagName("FrameUserList");
		for (Record record : listxml) {
			XMLNode userNode = new XMLNode();
			userNode.setTagName("FrameUser");
			XMLNode child1 = new XMLNode();
			child1.setTagName("UserGuid");
			child1.setTextValue(record.getStr("UserGuid"));
			userNode.addChildNode(child1);
			XMLNode child2 = new XMLNode();
			child2.setTagName("UserName");
			child2.setTextValue(record.getStr("UserName"));
			userNode.addChildNode(child2);
			XMLNode child3 = new XMLNode();
			child3.setTagName("PartName");
			child3.setTextValue(record.getStr("PartName"));
			userNode.addChildNode(child3);
			XMLNode child4 = new XMLNode();
			child4.setTagName("OrderNumber");
			child4.setTextValue(record.getStr("OrderNumber"));
			userNode.addChildNode(child4);
			root.addChildNode(userNode);
		}
		new WriteXML(ClassPathUtil.getClassesPath() + File.separator + "data.xml", root).writeToXML();
		addCallbackParam("msg", "修改成功！");
	}

	/**
	 * Fields are matched by tag name, so their order inside a FrameUser does not matter, and other
	 * tags are ignored. For example, a FrameUser holding only UserGuid and UserName gives a Record
	 * with just those two keys, and a missing field stays absent from the Record.
	 */
	public static List<Record> getxml() {
		List<Record> result = new ArrayList<Record>();
		List<XMLNode> userListNodes = new ReadXML(ClassPathUtil.getClassesPath() + File.separator + "data.xml").getXMLNodeListByTag("FrameUserList");
		for (XMLNode frameUserListNode : userListNodes) {
			List<XMLNode> userNodes = frameUserListNode.getChildren();
			for (XMLNode frameUserNode : userNodes) {
				List<XMLNode> frameUser = frameUserNode.getChildren();
				Record r = new Record();
				for (XMLNode fieldNode : frameUser) {
					if ("UserGuid".equals(fieldNode.getTagName())) {
						r.put("UserGuid", fieldNode.getTextValue());
					}
					if ("UserName".equals(fieldNode.getTagName())) {
						r.put("UserName", fieldNode.getTextValue());
					}
					if ("PartName".equals(fieldNode.getTagName())) {
						r.put("PartName", fieldNode.getTextValue());
					}
					if ("OrderNumber".equals(fieldNode.getTagName())) {
						r.put("OrderNumber", fieldNode.getTextValue());
					}
				}
				result.add(r);
			}
		}
		return result;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

}
