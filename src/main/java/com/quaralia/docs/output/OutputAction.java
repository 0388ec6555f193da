/*
 * Request-scoped controller that echoes submitted text back to the page. pageLoad sets headCode to
 * a red hint telling the user to enter data and submit, and save returns the bound textString as
 * the "outputtext" callback parameter.
 */
package com.quaralia.docs.output;

import com.quaralia.basic.controller.BaseController;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("outputaction")
@Scope("request")
public class OutputAction extends BaseController implements Serializable {
    private static final long serialVersionUID = -2610229972559320245L;
    String textString = "";
    String headCode = "";

    @Override
    public void pageLoad() {
        headCode = "<font color='red'>（请输入数据后，点击提交看效果）</font>";
    }

    public void save() {
        // Sends whatever setTextString received for this request, or the empty string if nothing
        // was bound.
        addCallbackParam("outputtext", textString);
    }

    public String getTextString() {
        return textString;
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }

    public String getHeadCode() {
        return headCode;
    }

    public void setHeadCode(String headCode) {
        this.headCode = headCode;
    }

}
