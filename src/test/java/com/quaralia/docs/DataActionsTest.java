/*
 * Checks the data-bound actions against the rows loaded from rows.sql. These cover grids that
 * page, sort and trim fields, code and option lists, flat and lazily expanded trees, an
 * autocomplete, and a signature kept in the database. Each test calls an action through the base
 * class and reads either the return section or its data array through rows. values then pulls one
 * column across the rows, so a single list comparison checks both content and order. A few tests
 * add rows with jdbc and remove them in finally, so the extra row never outlives the test.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The actions on the framework's database and services, and the grids and trees the host serves. */
class DataActionsTest extends ActionTestBase
{
    private static final String DEV_OU = "9579bbf9-31d0-4548-b78f-ea4392bf68f9";

    private JSONArray rows(String path, String... params) throws Exception {
        // return.data is the array of a grid page, and total sits beside data inside return.
        return call(path, params).getJSONObject("return").getJSONArray("data");
    }

    private static List<String> values(JSONArray rows, String key) {
        List<String> values = new ArrayList<>();
        // Keeps row order and adds null for a row without the key, so lists compare position by
        // position.
        rows.forEach(row -> values.add(((JSONObject) row).getString(key)));
        return values;
    }

    @Test
    void autocompleteMatchesConfigNamesAndSkipsABlankQuery() throws Exception {
        // cmdParams is a JSON array of positional arguments. The single query "port" matches only
        // config cfg2, and the action also echoes the query upper-cased into controls.searchname.
        JSONObject answer = call("autocompleteaction/getComplete", "cmdParams", "[\"port\"]");
        assertEquals("PORT", answer.getJSONObject("controls").getString("searchname"));
        assertEquals(List.of("cfg2"), values(answer.getJSONArray("return"), "value"));
        // A blank query returns an empty list rather than every config.
        assertEquals(0, call("autocompleteaction/getComplete", "cmdParams", "[\"\"]").getJSONArray("return").size());
    }

    @Test
    void customGridPagesUsersWithItsCustomColumns() throws Exception {
        // pageIndex counts from zero. With pageSize 2, index 1 holds the third and fourth users,
        // li and wang, while total still counts all four.
        JSONObject page = call("customgridaction/getTableData", "pageIndex", "1", "pageSize", "2")
                .getJSONObject("return");
        assertEquals(List.of("li", "wang"), values(page.getJSONArray("data"), "loginid"));
        assertEquals("custom2", page.getJSONArray("data").getJSONObject(0).getString("custom2"));
        assertEquals(4, page.getIntValue("total"));
    }

    @Test
    void customGridOptionPagesUsersSyncingThePageFields() throws Exception {
        // fields limits each row to the named columns, so a row holds only loginid. With no
        // pageIndex, the first page is served.
        JSONArray data = rows("customgridoptionaction/getTableData", "pageSize", "3", "fields", "loginid");
        assertEquals(List.of("admin", "zhang", "li"), values(data, "loginid"));
        assertEquals(1, data.getJSONObject(0).size());
    }

    @Test
    void customGridRenderPagesUsers() throws Exception {
        // With size 1, index 3 is the fourth user in load order.
        assertEquals(List.of("wang"), values(rows("customgridrenderaction/getTableData", "pageIndex", "3",
                "pageSize", "1"), "loginid"));
    }

    @Test
    void customGridDtSendsColumnsOnFirstLoadAndSampleRowsOnAnEmptyPage() throws Exception {
        // The column model arrives as a JSON string inside custom, so it has to be parsed a second
        // time.
        JSONObject columns = JSON.parseObject(custom("customgriddtaction/page_load").getString("columns"));
        assertEquals(8, columns.getJSONArray("columns").size());
        // Page 9 with size 10 lies past the four users. Instead of an empty list, the action fills
        // the page with sample rows loginid0 to loginid2, and getTableData leaves columns out of
        // custom.
        JSONObject answer = call("customgriddtaction/getTableData", "pageIndex", "9", "pageSize", "10");
        assertFalse(answer.getJSONObject("custom").containsKey("columns"));
        assertEquals(List.of("loginid0", "loginid1", "loginid2"),
                values(answer.getJSONObject("return").getJSONArray("data"), "loginid"));
        JSONObject page = call("customgriddtaction/getTableData", "pageSize", "1", "fields", "loginid")
                .getJSONObject("return");
        // Even when fields asks for loginid only, ordernumber stays in the row.
        assertTrue(page.getJSONArray("data").getJSONObject(0).containsKey("ordernumber"));
        assertEquals(4, page.getIntValue("total"));
    }

    @Test
    void dataGridBasePagesAndSortsTheUsersOfTheSignedInOu() throws Exception {
        // Only the two users of the signed-in user's OU are counted. Sorted by ordernumber
        // descending with pageSize 1, the first page holds the user with the higher ordernumber.
        JSONObject page = call("datagridbaseaction/getDataGridData", "pageSize", "1", "sortField", "ordernumber",
                "sortOrder", "desc").getJSONObject("return");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(List.of("王五"), values(page.getJSONArray("data"), "displayname"));
        // A sortField carrying text after the column name still sorts by ordernumber ascending,
        // giving ordernumber 1 before 4.
        assertEquals(List.of("管理员", "王五"), values(rows("datagridbaseaction/getDataGridData", "sortField",
                "ordernumber; drop table frame_user"), "displayname"));
    }

    @Test
    void dataGridGroupingListsTheUsersUnderTheOusParent() throws Exception {
        // merge with key (userguid) is H2's upsert, so a leftover g1 row is overwritten instead of
        // failing the insert. It adds a third user in a second OU, so the grouped list spans two
        // OUs.
        jdbc.update("merge into frame_user (userguid, displayname, ouguid) key (userguid) values ('g1', '总部人', "
                + "'c6b6e4e0-0000-4000-8000-000000000001')");
        try {
            JSONArray data = rows("datagridgroupingaction/getDataGridData", "sortField", "ordernumber");
            // Each row carries the name of its user's OU, one entry per user.
            assertEquals(List.of("总部", "开发部", "开发部"), values(data, "ouname"));
        }
        finally {
            // Runs even when an assertion fails, so g1 never stays in frame_user.
            jdbc.update("delete from frame_user where userguid = 'g1'");
        }
    }

    @Test
    void dataGridCellEditServesRowsOptionListsAndTheCodeList() throws Exception {
        JSONObject answer = call("datagridcelleditaction/getTableData");
        assertEquals(4, answer.getJSONObject("return").getIntValue("total"));
        // custom.valueList2 is a code list of id/text pairs, with id 1 listed before 0.
        JSONArray codes = answer.getJSONObject("custom").getJSONArray("valueList2");
        assertEquals(List.of("1", "0"), values(codes, "id"));
        assertEquals("是", codes.getJSONObject(0).getString("text"));
        assertEquals("中国", call("datagridcelleditaction/getcountryList").getJSONArray("return").getJSONObject(1)
                .getString("text"));
        assertEquals("28", call("datagridcelleditaction/getgradeList").getJSONArray("return").getJSONObject(1)
                .getString("text"));
        // add answers with the posted review value placed in controls.review.
        assertEquals("ok", controls("datagridcelleditaction/add", "review", "ok").getString("review"));
    }

    @Test
    void comboboxListsTheUsersOfTheSignedInOu() throws Exception {
        JSONObject answer = call("comboboxaction/getLogTypeList");
        // controls.notetype is set to the signed-in user's guid, and the list holds only users of
        // that user's OU.
        assertEquals(ADMIN, answer.getJSONObject("controls").getString("notetype"));
        assertEquals(List.of("admin", "wang"), values(answer.getJSONArray("return"), "loginid"));
    }

    @Test
    void pagerTreeFlattensTheOuTreeParentsFirst() throws Exception {
        // fields keeps ouname, but each row still carries its id and pid, which gives three keys.
        JSONObject page = call("pagertreeaction/getOuGrid", "fields", "ouname").getJSONObject("return");
        JSONArray data = page.getJSONArray("data");
        // Parents come before children, so a node's pid refers to a row above it; for example, the
        // fifth row's parent is ou-a1.
        assertEquals(List.of("总部", "开发部", "A部", "A1部", "A11部"), values(data, "ouname"));
        assertEquals("ou-a1", data.getJSONObject(4).getString("pid"));
        assertEquals(3, data.getJSONObject(4).size());
        assertEquals(5, page.getIntValue("total"));
    }

    @Test
    void treeGridServesTheTopLevelThenARowsChildren() throws Exception {
        // Without expandRow only the top-level OUs come back, each with pid f9root and isLeaf
        // false, both as strings.
        JSONArray top = rows("treegridaction/getOuGrid");
        assertEquals(List.of("总部", "A部"), values(top, "ouname"));
        assertEquals(List.of("f9root", "f9root"), values(top, "pid"));
        assertEquals(List.of("false", "false"), values(top, "isLeaf"));
        // expandRow is the JSON of the clicked row, and its ouguid picks whose children to load.
        // isLeaf turns true only for an OU with no children, as ou-a1's own expansion shows.
        JSONArray children = rows("treegridaction/getOuGrid", "expandRow", "{\"ouguid\":\"ou-a\"}");
        assertEquals(List.of("ou-a1"), values(children, "id"));
        assertEquals(List.of("false"), values(children, "isLeaf"));
        assertEquals(List.of("true"), values(rows("treegridaction/getOuGrid", "expandRow",
                "{\"ouguid\":\"ou-a1\"}"), "isLeaf"));
    }

    @Test
    void ewebeditorAboutInsertsRefreshesSavesAndDeletesTheSignature() throws Exception {
        // Deleting first means the test starts without a signature, whatever earlier tests left.
        call("ewebeditoraboutaction/del");
        assertFalse(custom("ewebeditoraboutaction/page_load").getBoolean("edit"));
        call("ewebeditoraboutaction/insert", "content", "签名一");
        // Once a signature exists, page_load reports edit true and loads its text into
        // contentMain.
        JSONObject load = call("ewebeditoraboutaction/page_load");
        assertTrue(load.getJSONObject("custom").getBoolean("edit"));
        assertEquals("签名一", load.getJSONObject("controls").getString("contentMain"));
        // save replaces the stored text, and refresh reads the new text back.
        call("ewebeditoraboutaction/save", "content", "签名二");
        assertEquals("签名二", controls("ewebeditoraboutaction/refresh").getString("contentMain"));
        call("ewebeditoraboutaction/del");
        assertFalse(custom("ewebeditoraboutaction/page_load").getBoolean("edit"));
    }

    @Test
    void filterTreeServesTheWholeTreeASearchAndABlankSearch() throws Exception {
        // Without id the whole tree comes back: root 0, then category cat1, then its configs, with
        // every node's pid pointing at its parent.
        JSONArray tree = call("filtertreeaction/getTreeModel").getJSONArray("return");
        assertEquals(List.of("0", "cat1", "cfg1", "cfg2"), values(tree, "id"));
        // A search without id is ignored and still returns all four nodes.
        assertEquals(4, call("filtertreeaction/getTreeModel", "searchCondition", "server").getJSONArray("return")
                .size());
        assertEquals("cat1", tree.getJSONObject(3).getString("pid"));
        assertFalse(tree.getJSONObject(1).getBooleanValue("leaf"));
        // With both id and a search, only matching configs come back, each with pid -1 instead of
        // its category.
        JSONArray found = call("filtertreeaction/getTreeModel", "id", "0", "searchCondition", "server").getJSONArray("return");
        assertEquals(List.of("cfg1"), values(found, "id"));
        assertEquals("-1", found.getJSONObject(0).getString("pid"));
        // A blank search under an id returns no nodes at all.
        assertEquals(0, call("filtertreeaction/getTreeModel", "id", "0", "searchCondition", " ")
                .getJSONArray("return").size());
    }

    @Test
    void treeCommonServesTheModuleTree() throws Exception {
        JSONArray tree = call("treecommonaction/getTreeData").getJSONArray("return");
        // The top call returns an entry with an empty id followed by the first-level modules, and
        // leaf comes as a string.
        assertEquals(List.of("", "0001", "0002"), values(tree, "id"));
        assertEquals(List.of("false", "false", "true"), values(tree, "leaf"));
        // id picks the module whose children are loaded: 0001 yields 00010001 and 00010002, whose
        // codes extend the parent code by four digits.
        JSONArray children = call("treecommonaction/getTreeData", "id", "0001").getJSONArray("return");
        assertEquals(List.of("00010001", "00010002"), values(children, "id"));
        assertEquals(List.of("false", "true"), values(children, "leaf"));
    }

    @Test
    void accordionLoadsTheFirstUserAsItsDataBean() throws Exception {
        // dataBean is the first user row, whose guid is ADMIN.
        JSONObject answer = call("accordionAction/page_load");
        assertEquals(ADMIN, answer.getJSONObject("controls").getJSONObject("dataBean").getString("userguid"));
        assertEquals("加载成功", answer.getJSONObject("custom").getString("msg"));
    }
}
