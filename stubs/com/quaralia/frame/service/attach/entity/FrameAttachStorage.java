// Stand-in for the framework's FrameAttachStorage: a stored attachment, read from frame_attach_info.
package com.quaralia.frame.service.attach.entity;

import com.quaralia.core.grammar.Record;

public class FrameAttachStorage extends Record
{
    private static final long serialVersionUID = 1L;

    public String getAttachFileName() {
        return getStr("attachfilename");
    }

    public String getContentType() {
        return getStr("contenttype");
    }

    public byte[] getContent() {
        return (byte[]) get("content");
    }
}
