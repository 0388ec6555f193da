/*
 * Checks a user-entered verification code against the one held in the session and returns a result
 * message through a callback parameter named "msg".
 */
package com.quaralia.docs.verifycode;

import com.quaralia.authenticator.identity.Authenticator;
import com.quaralia.basic.controller.BaseController;

import java.io.Serializable;

import javax.servlet.http.HttpSession;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("verifycodeaction")
@Scope("request")
public class VerifyCodeAction extends BaseController implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ciphertext;
    private String code;

    @Override
    public void pageLoad() {

    }

    public void save() {
        String msg = "验证失败";
        HttpSession session = Authenticator.getSession();
        // A missing attribute stays null, so no code matches it.
        ciphertext = (String) session.getAttribute("verifycodevalue" + "verifyCode");
        // The comparison ignores case, so "aB3x" matches "AB3X". A null code keeps the failure
        // message.
        if (code != null && code.equalsIgnoreCase(ciphertext)) {
            msg = "验证成功";
        }
        // The message is sent in both cases, and the client tells the outcomes apart only by its
        // text.
        addCallbackParam("msg", msg);
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
