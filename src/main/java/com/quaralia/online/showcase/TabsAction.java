/*
 * Builds the list of tabs a showcase page shows for one page name and writes it to the response as
 * JSON. Each tab is a Record with name, code and url. The demo url points at the example page
 * itself. The others point at the javacode and htmlcode views, using the same pagename and
 * pagetype parameters that FileReaderAction.pageLoad reads. pageLoad is empty, and all the work
 * happens in initTabData.
 */
package com.quaralia.online.showcase;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.json.JsonUtil;
import com.quaralia.core.utils.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例页面标签页数据的后台
 */
@RestController("tabsaction")
@Scope("request")
public class TabsAction extends BaseController {

    @Override
    public void pageLoad() {
    }

    public void initTabData() {
        String pagename = getRequestParameter("pagename");
        String showaction = getRequestParameter("showaction");
        // Insertion order is the tab order: demo, then the optional actioncode tab, then javacode,
        // then htmlcode.
        List<Record> list = new ArrayList<>();

        Record demo = new Record();
        demo.put("name", "demo");
        demo.put("code", "demo");
        // For example, pagename "grid" gives "docs/page/example/grid/grid", with no file
        // extension.
        demo.put("url", "docs/page/example/" + pagename + "/" + pagename);
        list.add(demo);

        Record javacode = new Record();
        // Page names containing "stimulsoft" get a differently labelled code tab. They also get an
        // extra actioncode tab, but only when showaction is not blank.
        if (pagename.contains("stimulsoft")) {
            if (StringUtil.isNotBlank(showaction)) {
                Record actioncode = new Record();
                actioncode.put("name", "actioncode");
                actioncode.put("code", "actioncode");
                // "action" is appended to the page name itself, so "stimulsoftdemo" requests the
                // code page named "stimulsoftdemoaction".
                actioncode.put("url", "docs/page/javacode?pagename=" + pagename + "action&pagetype=javacode");
                list.add(actioncode);
            }
            // Only the label and code differ from the other branch; the url is built the same way.
            javacode.put("name", "报表代码");
            javacode.put("code", "JSPCode");
            javacode.put("url", "docs/page/javacode?pagename=" + pagename + "&pagetype=javacode");
        }
        else {
            javacode.put("name", "javacode");
            javacode.put("code", "javacode");
            javacode.put("url", "docs/page/javacode?pagename=" + pagename + "&pagetype=javacode");
        }
        list.add(javacode);

        Record htmlcode = new Record();
        htmlcode.put("name", "htmlcode");
        htmlcode.put("code", "htmlcode");
        htmlcode.put("url", "docs/page/htmlcode?pagename=" + pagename + "&pagetype=htmlcode");
        list.add(htmlcode);

        // The JSON is written straight to the response body rather than added as a callback
        // parameter.
        sendRespose(JsonUtil.listToJson(list));
    }

}
