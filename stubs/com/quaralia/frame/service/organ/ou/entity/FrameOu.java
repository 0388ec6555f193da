// Stand-in for the framework's FrameOu: a row of frame_ou.
package com.quaralia.frame.service.organ.ou.entity;

import com.quaralia.core.grammar.Record;

public class FrameOu extends Record
{
    private static final long serialVersionUID = 1L;

    public String getOuguid() {
        return getStr("ouguid");
    }

    public String getParentOuguid() {
        return getStr("parentouguid");
    }
}
