// Stand-in for the framework's FrameAttachInfo: a row of frame_attach_info, the details of an attachment.
package com.quaralia.frame.service.attach.entity;

import com.quaralia.core.grammar.Record;

import java.util.Date;

public class FrameAttachInfo extends Record
{
    private static final long serialVersionUID = 1L;

    public String getAttachGuid() {
        return getStr("attachguid");
    }

    public void setAttachGuid(String attachGuid) {
        set("attachguid", attachGuid);
    }

    public void setAttachFileName(String attachFileName) {
        set("attachfilename", attachFileName);
    }

    public void setContentType(String contentType) {
        set("contenttype", contentType);
    }

    public void setAttachLength(long attachLength) {
        set("attachlength", attachLength);
    }

    public void setCliengGuid(String cliengGuid) {
        set("cliengguid", cliengGuid);
    }

    public void setCliengTag(String cliengTag) {
        set("cliengtag", cliengTag);
    }

    public void setUploadUserGuid(String uploadUserGuid) {
        set("uploaduserguid", uploadUserGuid);
    }

    public void setUploadUserDisplayName(String uploadUserDisplayName) {
        set("uploaduserdisplayname", uploadUserDisplayName);
    }

    public void setUploadDateTime(Date uploadDateTime) {
        set("uploaddatetime", uploadDateTime);
    }
}
