/*
 * Covers how the host routes /rest/{action}/{method}, binds posted values into controls and reads
 * cmdParams, along with the actions that answer from their own data. Most tests make one or two
 * calls and read custom, controls or return. A few reach past the host. The verify code test first
 * fetches /verifycode to get the code the host keeps in the session. The data.xml test resets that
 * file under the classes path and then walks through add, edit, list and delete. The file reader
 * test writes files under the deploy path before asking for them.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.authentication.UserSession;
import com.quaralia.core.utils.classpath.ClassPathUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** The host's request handling and the actions that need nothing but it. */
class HostActionsTest extends ActionTestBase
{
    @Test
    void unknownActionsAndMethodsAnswer404() throws Exception {
        // An unknown action name gives 404.
        assertEquals(404, send("nosuchaction/page_load").getStatus());
        // A known action with an unknown method also gives 404.
        assertEquals(404, send("bardemoaction/nosuch").getStatus());
        // getLength without cmdParams answers 404, while the same method given one cmdParams value
        // answers normally.
        assertEquals(404, send("stringutildemoaction/getLength").getStatus());
    }

    @Test
    void buttonEditDefaultsItsValueAndSaveEchoesThePostedOne() throws Exception {
        JSONObject load = call("buttoneditaction/page_load");
        // page_load fills controls with defaults when nothing is posted.
        assertEquals("buttonedit", load.getJSONObject("controls").getString("value"));
        assertEquals("text=555", load.getJSONObject("controls").getString("buttonText"));
        // save returns the posted value as msg.
        assertEquals("abc", custom("buttoneditaction/save", "value", "abc").getString("msg"));
    }

    @Test
    void checkboxBindsAPostedFlag() throws Exception {
        // bool defaults to true, and a posted false overrides it.
        assertTrue(controls("checkboxaction/page_load").getBoolean("bool"));
        assertFalse(controls("checkboxaction/page_load", "bool", "false").getBoolean("bool"));
    }

    @Test
    void checkboxListAnswersItsItemsAndCheckedValues() throws Exception {
        JSONObject answer = call("checkboxlistaction/getLogTypeList");
        // checked joins the preselected values with commas.
        assertEquals("DEBUG,INFO", answer.getJSONObject("controls").getString("checked"));
        assertEquals(5, answer.getJSONArray("return").size());
        assertEquals("历史日志", answer.getJSONArray("return").getJSONObject(1).getString("text"));
    }

    @Test
    void radiobuttonListPreselectsTheSecondItem() throws Exception {
        JSONObject answer = call("radiobuttonlistaction/getLogTypeList");
        // notetype is preset to 1, and the list holds two items.
        assertEquals("1", answer.getJSONObject("controls").getString("notetype"));
        assertEquals(2, answer.getJSONArray("return").size());
    }

    @Test
    void textboxCopy() throws Exception {
        JSONObject answer = call("textboxaction/copy");
        // copy fills the username control and reports success in custom.msg.
        assertEquals("admin", answer.getJSONObject("controls").getString("username"));
        assertEquals("赋值成功", answer.getJSONObject("custom").getString("msg"));
    }

    @Test
    void outputSaveEchoesTheText() throws Exception {
        JSONObject answer = call("outputaction/save", "textString", "你好");
        assertEquals("你好", answer.getJSONObject("custom").getString("outputtext"));
        // headCode is HTML markup built by the action, so only its opening tag is checked.
        assertTrue(answer.getJSONObject("controls").getString("headCode").startsWith("<font"));
    }

    @Test
    void qdInitPageSetsItsControlAndARandomFlag() throws Exception {
        JSONObject answer = call("qdinitpageaction/page_load");
        assertEquals("33", answer.getJSONObject("controls").getString("control1"));
        // doubleValue is random, so only its type is checked.
        assertTrue(answer.getJSONObject("custom").get("doubleValue") instanceof Boolean);
    }

    @Test
    void ewebeditorSaveEchoesTheContent() throws Exception {
        assertEquals("您输入的内容为:xyz", custom("ewebeditoraction/save", "content", "xyz").getString("msg"));
    }

    @Test
    void datePickerSaveAnswersThePostedDate() throws Exception {
        // now is bound from yyyy-MM-dd HH:mm:ss text and echoed back in both msg and controls.
        JSONObject answer = call("datepickeraction/save", "now", "2020-01-02 03:04:05");
        assertEquals("提交的date值:2020-01-02 03:04:05", answer.getJSONObject("custom").getString("msg"));
        assertEquals("2020-01-02 03:04:05", answer.getJSONObject("controls").getString("now"));
        // A value that can't be parsed as a date fails the action with 500.
        assertEquals(500, send("datepickeraction/save", "now", "yesterday").getStatus());
    }

    @Test
    void dateRangePickerPrintsTheDefaultsOrThePostedDates() throws Exception {
        // With no dates posted, the action prints its fixed default range.
        assertEquals("StartDate: 2018-05-19 00:00:00EndDate: 2018-09-19 00:00:00",
                custom("daterangepickeraction/print").getString("date"));
        // Dates posted without a time are printed with midnight.
        assertEquals("StartDate: 2021-01-01 00:00:00EndDate: 2021-02-02 00:00:00", custom("daterangepickeraction/print",
                "startDate", "2021-01-01", "endDate", "2021-02-02").getString("date"));
    }

    @Test
    void stringUtilDemoRunsItsPageLoadAndTakesCmdParams() throws Exception {
        // page_load takes no cmdParams and only has to answer with status 200.
        call("stringutildemoaction/page_load");
        // isNotBlank treats a string of spaces as blank.
        assertTrue(custom("stringutildemoaction/isNotBlank", "cmdParams", "[\"x\"]").getBoolean("msg"));
        assertFalse(custom("stringutildemoaction/isNotBlank", "cmdParams", "[\" \"]").getBoolean("msg"));
        // getLength counts the characters of its single cmdParams value: "abcd" gives 4.
        assertEquals(4, custom("stringutildemoaction/getLength", "cmdParams", "[\"abcd\"]").getIntValue("msg"));
    }

    @Test
    void toolJsonCopiesOnLoadAndParsesTheTenUsers() throws Exception {
        JSONObject answer = call("tooljsonaction/getLogTypeList");
        // custom.msg is a JSON string holding three entries, so it is parsed separately.
        assertEquals(3, JSON.parseArray(answer.getJSONObject("custom").getString("msg")).size());
        JSONArray users = answer.getJSONArray("return");
        // return holds ten users parsed from the action's JSON, with admin first.
        assertEquals(10, users.size());
        assertEquals("admin", users.getJSONObject(0).getString("loginId"));
    }

    @Test
    void chartActionsAnswerTheirChartJson() throws Exception {
        JSONObject bar = call("bardemoaction/getBarData").getJSONObject("return");
        // The bar answer carries its maximum rainfall beside the chart, plus twelve evaporation
        // values.
        assertEquals(182.2, bar.getDoubleValue("rainfallmax"));
        assertEquals(12, bar.getJSONObject("chart").getJSONArray("evaporate").size());
        assertEquals(-2, call("linedemoaction/getLineData").getJSONObject("return").getJSONObject("chart")
                .getJSONArray("lowdata").getIntValue(1));
        assertEquals("广东", call("mapdemoaction/getMapData").getJSONObject("return").getJSONObject("chart")
                .getJSONArray("data").getString(0));
        // The mixed chart object has exactly three keys.
        assertEquals(3, call("mixdemoaction/getMixData").getJSONObject("return").getJSONObject("chart").size());
        assertEquals(5, call("piedemoaction/getPieData").getJSONObject("return").getJSONObject("chart")
                .getJSONArray("data").size());
    }

    @Test
    void comboboxCascadesGradeClassAndChild() throws Exception {
        assertEquals(3, call("comboboxaction/getgradeList").getJSONArray("return").size());
        // gradeinfo picks the grade: grade 1 has classes and grade 2 has none. getchildList needs
        // both the grade and the class.
        assertEquals("2年级1班", call("comboboxaction/getclassList", "gradeinfo", "1").getJSONArray("return")
                .getJSONObject(0).getString("text"));
        assertEquals(0, call("comboboxaction/getclassList", "gradeinfo", "2").getJSONArray("return").size());
        assertEquals("张五", call("comboboxaction/getchildList", "gradeinfo", "0", "classinfo", "2")
                .getJSONArray("return").getJSONObject(0).getString("text"));
    }

    @Test
    void dataGridCountServesItsRowsAsAGridPage() throws Exception {
        // The counting grid answers a grid page built from its own rows: four rows, the fourth
        // priced 400.
        JSONObject page = call("datagridcountaction/getTableData").getJSONObject("return");
        assertEquals(4, page.getIntValue("total"));
        assertEquals(400, page.getJSONArray("data").getJSONObject(3).getIntValue("price"));
    }

    @Test
    void iweboaKeepsIpAndMacInTheSession() throws Exception {
        // showIPMAC echoes IP and MAC into custom and also writes MAC into the session's
        // UserSession.
        JSONObject shown = custom("iweboaaction/showIPMAC", "IP", "10.0.0.9", "MAC", "aa-bb");
        assertEquals("10.0.0.9", shown.getString("showIP"));
        assertEquals("aa-bb", shown.getString("showMAC"));
        // The host keeps the signed-in user in the session under the UserSession class name, and
        // that user is ADMIN here.
        UserSession user = (UserSession) session.getAttribute(UserSession.class.getName());
        assertEquals("aa-bb", user.getMac());
        assertEquals(ADMIN, user.getUserGuid());
    }

    @Test
    void verifyCodeChecksTheCodeOfTheDrawnImage() throws Exception {
        // Before any image is drawn the session holds no code, so even the string "null" fails.
        assertEquals("验证失败", custom("verifycodeaction/save", "code", "null").getString("msg"));
        // Fetching /verifycode with name verifyCode draws a PNG and stores its four-character code
        // under verifycodevalue followed by that name.
        MockHttpServletResponse image = perform(get("/verifycode").param("name", "verifyCode").session(session));
        assertEquals("image/png", image.getContentType());
        String code = (String) session.getAttribute("verifycodevalueverifyCode");
        assertEquals(4, code.length());
        // The check ignores case, so the lower-cased code passes.
        assertEquals("验证成功", custom("verifycodeaction/save", "code", code.toLowerCase()).getString("msg"));
        assertEquals("验证失败", custom("verifycodeaction/save", "code", "####").getString("msg"));
        // Posting no code at all also fails.
        assertEquals("验证失败", custom("verifycodeaction/save").getString("msg"));
    }

    @Test
    void dataGridDemoAddsEditsListsAndDeletesUsersInDataXml() throws Exception {
        // data.xml lives under the classes path. Resetting it to an empty list means the test
        // starts with no users.
        Path dataXml = Path.of(ClassPathUtil.getClassesPath(), "data.xml");
        Files.writeString(dataXml, "<FrameUserList/>");
        // add accepts both capitalized and lower-case field names, as the two calls show.
        call("datagridaddaction/add", "UserName", "张三", "PartName", "开发部", "OrderNumber", "1");
        assertEquals("保存成功！", custom("datagridaddaction/add", "userName", "李四", "partName", "测试部").getString("msg"));
        JSONArray rows = call("datagridlistaction/getTableData").getJSONObject("return").getJSONArray("data");
        assertEquals(2, rows.size());
        // Rows come back in insertion order, so row 0 is the first user added.
        String guid = rows.getJSONObject(0).getString("UserGuid");

        assertEquals("张三", controls("datagrideditaction/page_load", "guid", guid).getString("userName"));
        // An edit changes only the posted field, so PartName keeps its old value.
        assertEquals("修改成功！", custom("datagrideditaction/save", "guid", guid, "UserName", "王五").getString("msg"));
        rows = call("datagridlistaction/getTableData").getJSONObject("return").getJSONArray("data");
        assertEquals("王五", rows.getJSONObject(0).getString("UserName"));
        assertEquals("开发部", rows.getJSONObject(0).getString("PartName"));

        // selectKeys names the guids to delete.
        call("datagridlistaction/deleteSelected", "selectKeys", guid);
        rows = call("datagridlistaction/getTableData").getJSONObject("return").getJSONArray("data");
        assertEquals(1, rows.size());
        assertEquals("李四", rows.getJSONObject(0).getString("UserName"));

        call("datagridaddaction/add", "UserName", "赵六", "OrderNumber", "10");
        call("datagridaddaction/add", "UserName", "钱七", "OrderNumber", "9");
        // pageIndex 0 is the first page. Sorting ordernumber descending puts 10 ahead of 9, and
        // total still counts all three rows.
        JSONObject page = call("datagridlistaction/getTableData", "pageIndex", "0", "pageSize", "2", "sortField",
                "ordernumber", "sortOrder", "desc").getJSONObject("return");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(List.of("赵六", "钱七"), page.getJSONArray("data").stream()
                .map(row -> ((JSONObject) row).getString("UserName")).collect(Collectors.toList()));
    }

    @Test
    void fileReaderReadsUnderTheWebRootOnly() throws Exception {
        // Both files sit under the deploy path. With pagename demo, javacode reads the .txt file
        // and htmlcode reads the .html file.
        Path txt = Path.of(ClassPathUtil.getDeployWarPath(), "docs/page/txt/demo.txt");
        Path html = Path.of(ClassPathUtil.getDeployWarPath(), "docs/page/example/demo/demo.html");
        Files.createDirectories(txt.getParent());
        Files.createDirectories(html.getParent());
        Files.writeString(txt, "java 代码", StandardCharsets.UTF_8);
        Files.writeString(html, "<p>demo</p>", StandardCharsets.UTF_8);
        assertEquals("java 代码", custom("filereaderaction/page_load", "pagename", "demo", "pagetype", "javacode")
                .getString("msg"));
        assertEquals("<p>demo</p>", custom("filereaderaction/page_load", "pagename", "demo", "pagetype", "htmlcode")
                .getString("msg"));
        // A pagename that leads out of its folder yields no msg at all.
        assertFalse(custom("filereaderaction/page_load", "pagename", "../demo", "pagetype", "javacode")
                .containsKey("msg"));
        // codein takes a path relative to the deploy path and returns the file's text.
        assertEquals("java 代码", call("filereaderaction/codein", "codeurl", "docs/page/txt/demo.txt").getString("return"));
        // A path that climbs above the deploy path returns null.
        assertNull(call("filereaderaction/codein", "codeurl", "../pom.xml").getString("return"));
        Path config = Path.of(ClassPathUtil.getDeployWarPath(), "WEB-INF/web.xml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "<web-app/>");
        // A file under WEB-INF isn't returned even though it exists.
        assertNull(call("filereaderaction/codein", "codeurl", "WEB-INF/web.xml").getString("return"));
    }

    @Test
    void tabsAnswerTheTabsOfAPlainAndAStimulsoftPage() throws Exception {
        // initTabData writes a bare JSON array rather than the host envelope, so the body is
        // parsed directly.
        JSONArray plain = JSON.parseArray(send("tabsaction/initTabData", "pagename", "button")
                .getContentAsString(StandardCharsets.UTF_8));
        // The first tab's url is docs/page/example/{name}/{name}, and the second tab holds the
        // Java code.
        assertEquals("docs/page/example/button/button", plain.getJSONObject(0).getString("url"));
        assertEquals("javacode", plain.getJSONObject(1).getString("code"));
        JSONArray report = JSON.parseArray(send("tabsaction/initTabData", "pagename", "stimulsoftreport",
                "showaction", "1").getContentAsString(StandardCharsets.UTF_8));
        // With showaction 1 the report page gets four tabs, including the action source and a JSP
        // tab.
        assertEquals(4, report.size());
        assertEquals("actioncode", report.getJSONObject(1).getString("code"));
        assertEquals("JSPCode", report.getJSONObject(2).getString("code"));
    }
}
