// Plain stand-in for the framework's report server link: the report server itself is not rebuilt.
// Its address, login user and token are read from the settings smartbi.url, smartbi.user and smartbi.token.
package com.quaralia.frame.service.metadata.smartbi.util;

import com.quaralia.basic.host.FrameContext;

public class SmartbiUtil
{
    public String achieveSmartBILoginUrl() {
        return FrameContext.setting("smartbi.url", "");
    }

    public String achieveSmartbiLoginUser() {
        return FrameContext.setting("smartbi.user", "");
    }

    public String achieveSmartBIToken() {
        return FrameContext.setting("smartbi.token", "");
    }
}
