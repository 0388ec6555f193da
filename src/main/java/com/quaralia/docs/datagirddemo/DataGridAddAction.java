/*
 * Appends one user to the user list in data.xml under the classes path. The user is built from the
 * bound UserName, PartName and OrderNumber fields, with a fresh random UUID as its guid. add reads
 * the file, adds a new FrameUser node to the children of each FrameUserList node found, writes a
 * single FrameUserList root back to the same path, and returns a success message. addNew does the
 * same and then clears the three fields for the next entry.
 */
package com.quaralia.docs.datagirddemo;

import com.quaralia.authenticator.xml.ReadXML;
import com.quaralia.authenticator.xml.WriteXML;
import com.quaralia.authenticator.xml.XMLNode;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.classpath.ClassPathUtil;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridaddaction")
@Scope("request")
public class DataGridAddAction extends BaseController {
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

	public void pageLoad() {
	}

	public void add() {
		XMLNode root = new XMLNode();
		root.setTagName("FrameUserList");
		List<XMLNode> userListNodes = new ReadXML(ClassPathUtil.getClassesPath() + File.separator + "data.xml").getXMLNodeListByTag("FrameUserList");
		for (XMLNode frameUserListNode : userListNodes) {
			List<XMLNode> userNodes = frameUserListNode.getChildren();
			XMLNode userNode = new XMLNode();
			userNode.setTagName("FrameUser");
			XMLNode child1 = new XMLNode();
			child1.setTagName("UserGuid");
			child1.setTextValue(UUID.randomUUID().toString());
			userNode.addChildNode(child1);
			XMLNode child2 = new XMLNode();
			child2.setTagName("UserName");
			child2.setTextValue(UserName);
			userNode.addChildNode(child2);
			XMLNode child3 = new XMLNode();
			child3.setTagName("PartName");
			child3.setTextValue(PartName);
			userNode.addChildNode(child3);
			XMLNode child4 = new XMLNode();
			child4.setTagName("OrderNumber");
			child4.setTextValue(OrderNumber);
			userNode.addChildNode(child4);
			userNodes.add(userNode);
			// root takes the children list of the node just read, so with several FrameUserList
			// nodes only the last one's users, each list with its own new user and UUID, end up
			// under root. With none, no user is added.
			root.setChildren(userNodes);
		}

		String newdata = ClassPathUtil.getClassesPath() + File.separator + "data.xml";
		new WriteXML(newdata, root).writeToXML();

		addCallbackParam("msg", "保存成功！");

	}

	public void addNew() {
		add();
		// The fields are cleared only after the write, so the saved user keeps the values entered.
		this.UserName = "";
		this.PartName = "";
		this.OrderNumber = "";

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
