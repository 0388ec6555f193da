/*
 * Backs a list page over the users in data.xml under the classes path. The grid model is built
 * once, but it rereads the file through getxml on every fetch, sorts the rows when a sort field is
 * given and returns one page. deleteSelected removes the rows whose guid is among the grid's
 * selected keys and writes the remaining users back as one FrameUserList tree.
 */
package com.quaralia.docs.datagirddemo;

import com.quaralia.authenticator.xml.ReadXML;
import com.quaralia.authenticator.xml.WriteXML;
import com.quaralia.authenticator.xml.XMLNode;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.classpath.ClassPathUtil;
import com.quaralia.core.utils.string.StringUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridlistaction")
@Scope("request")
public class DataGridListAction extends BaseController {
	private DataGridModel<Record> model;
	private String userName;

	public void pageLoad() {

	}

	public DataGridModel<Record> getTableData() {
		if (model == null) {
			model = new DataGridModel<Record>() {

				@Override
				public List<Record> fetchData(int first, int pageSize, String sortField, String sortOrder) {
					// Every call rereads data.xml, sorts it by sortField and returns the page asked
					// for; the row count is that of the whole file.
					List<Record> rows = getxml();
					if (StringUtil.isNotBlank(sortField)) {
						// A row without a value for sortField sorts first in ascending order and
						// last after reversed(). Any sortOrder other than desc, including null,
						// sorts ascending.
						Comparator<Record> order = Comparator.comparing(r -> r.getStr(sortField),
								Comparator.nullsFirst(DataGridListAction::compareValues));
						rows.sort("desc".equalsIgnoreCase(sortOrder) ? order.reversed() : order);
					}
					setRowCount(rows.size());
					// For example, with 25 rows, first 20 and pageSize 10, this returns only the
					// last 5 rows.
					return rows.stream().skip(first).limit(pageSize).collect(Collectors.toList());

				}

			};
		}
		return model;
	}

	/** Two numbers by their value, other texts as texts. */
	private static int compareValues(String a, String b) {
		// For example, 9 and 10 compare as numbers, so 9 comes first, whereas as text 10 would
		// come first. 9 and abc fall back to text order.
		if (NumberUtils.isParsable(a) && NumberUtils.isParsable(b)) {
			return new BigDecimal(a).compareTo(new BigDecimal(b));
		}
		return a.compareTo(b);
	}

	/**
	 * With several FrameUserList nodes, their users are listed one after another in file order.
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

	public void deleteSelected() {

		List<String> select = this.getTableData().getSelectKeys();
		List<Record> listxml = getxml();
		// Only the first record with each selected guid is removed. The break ends the inner loop
		// right after the removal, so the loop never steps on through the list it just changed. A
		// key with no matching record changes nothing.
		for (String sel : select) {
			for (Record record : listxml) {
				if (record.getStr("UserGuid").equals(sel)) {
					listxml.remove(record);
					break;
				}
			}
		}
		// The tree holds the remaining users in their file order, and writing it replaces the list
		// in data.xml.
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

		addCallbackParam("msg", "成功删除！");

	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
