// Stand-in for the framework's request context: the request an action serves and its response.
package com.quaralia.basic.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class RequestContext
{
    private static final String REQUEST_KEY = RequestContext.class.getName();

    private final HttpServletRequest req;
    private final HttpServletResponse res;
    private final String cmd;
    private boolean requestComplete;

    public RequestContext(HttpServletRequest req, HttpServletResponse res, String cmd) {
        this.req = req;
        this.res = res;
        this.cmd = cmd;
        req.setAttribute(REQUEST_KEY, this);
    }

    /** The context of the request this thread serves. */
    public static RequestContext current() {
        return (RequestContext) RequestContextHolder.currentRequestAttributes().getAttribute(REQUEST_KEY,
                RequestAttributes.SCOPE_REQUEST);
    }

    public HttpServletRequest getReq() {
        return req;
    }

    public HttpServletResponse getRes() {
        return res;
    }

    public String getCmd() {
        return cmd;
    }

    /** The upload is one chunk of several: it carries a chunks parameter. */
    public boolean isChunkRequest() {
        return req.getParameter("chunks") != null;
    }

    public boolean isRequestComplete() {
        return requestComplete;
    }

    /** True: the action has written the response itself. */
    public void setRequestComplete(boolean requestComplete) {
        this.requestComplete = requestComplete;
    }
}
