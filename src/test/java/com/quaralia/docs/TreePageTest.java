/*
 * Drives two page actions through the test base's call and controls helpers and checks their JSON
 * answers against fixed test data. The first test walks the left-tree, right-grid page: the tree
 * is loaded one level per request, and a node selection carries from the tree request into the
 * grid request. The second test loads the organisation-unit tree page and checks that it echoes
 * back posted values.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The lazy organisation tree and the left-tree, right-grid page. */
class TreePageTest extends ActionTestBase
{
    @Test
    void leftRightServesTheTreeSelectsANodeAndListsItsUsers() throws Exception {
        // With no id the action answers the top level: a fixed label entry first, then units such
        // as ou-a.
        JSONArray tree = call("leftrightaction/gettreeModel").getJSONArray("return");
        assertEquals("所有部门", tree.getJSONObject(0).getString("text"));
        assertEquals("ou-a", tree.getJSONObject(2).getString("id"));
        // Top-level units carry an empty pid rather than none.
        assertEquals("", tree.getJSONObject(2).getString("pid"));
        // Posting an id loads only that node's children.
        JSONArray children = call("leftrightaction/gettreeModel", "id", "ou-a1").getJSONArray("return");
        assertEquals("A11部", children.getJSONObject(0).getString("text"));
        // A child of ou-a1 has no children itself, so it is a leaf, while ou-a's first child has
        // children.
        assertTrue(children.getJSONObject(0).getBoolean("leaf"));
        assertFalse(call("leftrightaction/gettreeModel", "id", "ou-a").getJSONArray("return").getJSONObject(0)
                .getBoolean("leaf"));

        // The selected node becomes a control value and is also kept as session view data under
        // the action's name, so the later grid request can still see it.
        assertEquals("ou-a1", controls("leftrightaction/gettreeModel", "selectGuid", "ou-a1")
                .getString("leftTreeNodeGuid"));
        assertEquals("ou-a1", ((Map<?, ?>) session.getAttribute("viewdata:leftrightaction")).get("leftTreeNodeGuid"));

        JSONObject page = call("leftrightaction/getDataGridData", "leftTreeNodeGuid", "ou-a1")
                .getJSONObject("return");
        // Filtering by ou-a1 gives one user, while the unfiltered call gives four.
        assertEquals(1, page.getIntValue("total"));
        assertEquals("李四", page.getJSONArray("data").getJSONObject(0).getString("displayname"));
        assertEquals(4, call("leftrightaction/getDataGridData").getJSONObject("return").getIntValue("total"));
    }

    @Test
    void efOuTreeServesTheTreeAndKeepsThePostedOu() throws Exception {
        JSONArray tree = call("efoutreeaction/getTreeModel").getJSONArray("return");
        assertEquals("所有部门", tree.getJSONObject(0).getString("text"));
        assertEquals("总部", tree.getJSONObject(1).getString("text"));
        // The posted unit id and name come back unchanged as control values.
        JSONObject controls = controls("efoutreeaction/page_load", "ouGuid", "ou-a", "ouName", "A部");
        assertEquals("ou-a", controls.getString("ouGuid"));
        assertEquals("A部", controls.getString("ouName"));
    }
}
