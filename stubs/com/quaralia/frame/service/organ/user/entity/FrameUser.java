// Stand-in for the framework's FrameUser: a row of frame_user.
package com.quaralia.frame.service.organ.user.entity;

import com.quaralia.core.grammar.Record;

public class FrameUser extends Record
{
    private static final long serialVersionUID = 1L;

    public String getUserGuid() {
        return getStr("userguid");
    }

    public String getDisplayName() {
        return getStr("displayname");
    }
}
