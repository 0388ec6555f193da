// Stand-in for the framework's FrameSignature: a row of frame_signature.
package com.quaralia.frame.service.metadata.personalsignature.entity;

import com.quaralia.core.grammar.Record;

public class FrameSignature extends Record
{
    private static final long serialVersionUID = 1L;

    public void setSysGuid(String sysGuid) {
        set("sysguid", sysGuid);
    }

    public void setUserGuid(String userGuid) {
        set("userguid", userGuid);
    }

    public String getSignContent() {
        return getStr("signcontent");
    }

    public void setSignContent(String signContent) {
        set("signcontent", signContent);
    }
}
