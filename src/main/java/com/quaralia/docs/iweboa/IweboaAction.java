/*
 * On page load, copies the IP and MAC request parameters into the user session. showIPMAC returns
 * those session values as callback parameters, so it reports whatever the most recent page load
 * stored.
 */
package com.quaralia.docs.iweboa;

import com.quaralia.basic.controller.BaseController;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("iweboaaction")
@Scope("request")
public class IweboaAction extends BaseController implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public void pageLoad() {
        userSession.setIp(getRequestParameter("IP"));
        userSession.setMac(getRequestParameter("MAC"));
    }

    public void showIPMAC() {
        addCallbackParam("showIP", userSession.getIp());
        addCallbackParam("showMAC", userSession.getMac());
    }

}
