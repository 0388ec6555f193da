/*
 * Binds an editor's text content to the page, starting from a fixed sample string. save() echoes
 * the current content back to the page as the msg callback parameter.
 */
package com.quaralia.docs.ewebeditor;

import com.quaralia.basic.controller.BaseController;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("ewebeditoraction")
@Scope("request")
public class EwebeditorAction extends BaseController implements Serializable
{
    private static final long serialVersionUID = -8189988253865437563L;

    private String content = "hello, ewebeditor.这是一个测试例子";

    public void pageLoad() {

    }

    public void save() {
        // Uses whatever content holds after binding; if content is null, the message ends with the
        // text null.
        addCallbackParam("msg", "您输入的内容为:" + content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
