// Stand-in for the framework's Authenticator: the HTTP session of the current request.
package com.quaralia.authenticator.identity;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class Authenticator
{
    public static HttpSession getSession() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()
                .getSession(true);
    }
}
