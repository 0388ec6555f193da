/*
 * Request-scoped controller that, on page load, presets control1 to "33" and sends a randomly
 * chosen "doubleValue" flag to the page.
 */
package com.quaralia.docs.qdapi;

import com.quaralia.basic.controller.BaseController;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("qdinitpageaction")
@Scope("request")
public class QdInitPageAction extends BaseController {

    public String control1;

    @Override
    public void pageLoad() {
        control1 = "33";

        // 随机看到是true or false
        addCallbackParam("doubleValue", Math.random() > 0.5);
    }

    public String getControl1() {
        return control1;
    }

    public void setControl1(String control1) {
        this.control1 = control1;
    }

}
