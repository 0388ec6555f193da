/*
 * Request-scoped controller for a textbox demo. pageLoad presets username to "admin", and copy
 * only sends a fixed success message as the "msg" callback parameter.
 */
package com.quaralia.docs.text;

import com.quaralia.basic.controller.BaseController;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 文本框控件测试类
 */
@RestController("textboxaction")
@Scope("request")
public class TextboxAction extends BaseController implements Serializable {

    private static final long serialVersionUID = -2610229972559320245L;
    String username = "";

    @Override
    public void pageLoad() {
        username = "admin";
    }

    /**
     * Neither reads nor changes username, so the same message is sent whatever value the page
     * bound.
     */
    public void copy() {
        addCallbackParam("msg", "赋值成功");
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
