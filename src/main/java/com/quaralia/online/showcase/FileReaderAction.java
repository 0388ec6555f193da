/*
 * Reads the text of showcase example files under the deployed web application directory and hands
 * it back in two ways. pageLoad builds the path from a page name and a page type, then returns the
 * content as the callback parameter "msg". codein takes a path relative to the deploy directory
 * and returns the content directly. Both reject input containing ".." before reading the file as
 * UTF-8.
 */
package com.quaralia.online.showcase;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.classpath.ClassPathUtil;
import com.quaralia.core.utils.file.FileManagerUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 读取部署目录下示例文件内容的后台
 */
@RestController("filereaderaction")
@Scope("request")
public class FileReaderAction extends BaseController {

    @Override
    public void pageLoad() {
        // 获取文件名
        String pagename = getRequestParameter("pagename");
        // 获取文件类型
        String pagetype = getRequestParameter("pagetype");
        // 不允许跳出部署目录
        if (isTraversal(pagename)) {
            // When the name contains "..", nothing is read and no "msg" parameter is added.
            return;
        }
        // 文件路径
        String deploywarpath = ClassPathUtil.getDeployWarPath();
        // For example, pagename "button" with pagetype "javacode" gives the deploy path plus
        // "docs/page/txt/button.txt". Any other pagetype, null included, leaves the bare deploy
        // directory path to be passed to the reader.
        if ("javacode".equals(pagetype)) {
            // java代码文本(.txt)路径
            deploywarpath += "docs/page/txt/" + pagename + ".txt";
        }
        else if ("htmlcode".equals(pagetype)) {
            // .html文件 路径
            deploywarpath += "docs/page/example/" + pagename + "/" + pagename + ".html";
        }
        // 文件内容
        String fileout = FileManagerUtil.getContentFromSystemByReader(deploywarpath, "UTF-8");
        // 返回前端
        addCallbackParam("msg", fileout);
    }

    public String codein() {
        String codeurl = getRequestParameter("codeurl");
        // 只读取示例页面目录(docs/page/)下的文件
        if (isTraversal(codeurl) || !StringUtils.startsWith(codeurl, "docs/page/")) {
            // A null codeurl also lands here, because StringUtils.startsWith returns false for
            // null.
            return null;
        }
        String deploywarpath = ClassPathUtil.getDeployWarPath();
        String neirong = deploywarpath + codeurl;
        return FileManagerUtil.getContentFromSystemByReader(neirong, "UTF-8");
    }

    private static boolean isTraversal(String part) {
        // A null part yields false. Any name holding the substring "..", such as "a..b", counts as
        // traversal.
        return part != null && part.contains("..");
    }
}
