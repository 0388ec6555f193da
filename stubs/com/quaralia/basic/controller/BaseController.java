// Stand-in for the framework's BaseController: what an action gets from the request it serves.
package com.quaralia.basic.controller;

import com.quaralia.basic.authentication.UserSession;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.MultipartRequest;
import com.quaralia.frame.service.ui.uiset.module.api.IModuleService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.web.bind.annotation.RestController;

public abstract class BaseController
{
    protected Logger log = LoggerFactory.getLogger(getClass());

    protected RequestContext requestContext = RequestContext.current();

    protected UserSession userSession = UserSession.getInstance();

    @Autowired
    protected IModuleService moduleService;

    private final Map<String, Object> callbackParams = new LinkedHashMap<>();

    /** Runs on every request, before the page's values are set and the method is called. */
    public abstract void pageLoad();

    /** False only on the page's first load. */
    public boolean isPostback() {
        return !"page_load".equals(requestContext.getCmd());
    }

    /** A non-blank answer refuses the request with that text. */
    public String authorize(String cmd) {
        return null;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public void addCallbackParam(String key, Object value) {
        callbackParams.put(key, value);
    }

    public Map<String, Object> getCallbackParams() {
        return callbackParams;
    }

    public String getRequestParameter(String name) {
        return requestContext.getReq().getParameter(name);
    }

    /** Kept in the HTTP session under the action's name, so it outlives the request. */
    public void addViewData(String key, Object value) {
        viewData().put(key, value);
    }

    public Object getViewData(String key) {
        return viewData().get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> viewData() {
        String sessionKey = "viewdata:" + AnnotationUtils.findAnnotation(getClass(), RestController.class).value();
        HttpSession session = requestContext.getReq().getSession(true);
        Map<String, Object> data = (Map<String, Object>) session.getAttribute(sessionKey);
        if (data == null) {
            data = new HashMap<>();
            session.setAttribute(sessionKey, data);
        }
        return data;
    }

    /** Answers the text itself, in place of the framework's answer. */
    public void sendRespose(String text) {
        send(text.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8", null);
    }

    /** Answers a file: with a file name as a download, without one inline. */
    public void sendRespose(byte[] content, String fileName, String contentType) {
        String disposition = "inline";
        if (fileName != null) {
            disposition = "attachment; filename*=UTF-8''"
                    + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        }
        send(content, contentType == null ? "application/octet-stream" : contentType, disposition);
    }

    private void send(byte[] content, String contentType, String disposition) {
        requestContext.setRequestComplete(true);
        HttpServletResponse res = requestContext.getRes();
        res.setContentType(contentType);
        if (disposition != null) {
            res.setHeader("Content-Disposition", disposition);
        }
        try {
            res.getOutputStream().write(content);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text for a key; there are no translations, so the key itself. */
    public String l(String key) {
        return key;
    }

    /** The office document that a multipart save posts: its first file. */
    public AttachStorage getWebOfficeFile() {
        if (requestContext.getReq() instanceof MultipartRequest) {
            List<AttachStorage> files = ((MultipartRequest) requestContext.getReq()).getFiles();
            return files.isEmpty() ? null : files.get(0);
        }
        return null;
    }
}
