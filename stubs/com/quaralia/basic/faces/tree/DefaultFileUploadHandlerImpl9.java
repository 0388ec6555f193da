// Stand-in for the framework's upload handler: stores uploaded files through IAttachService.
package com.quaralia.basic.faces.tree;

import com.quaralia.basic.faces.fileupload.AttachHandler9;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.host.FrameContext;
import com.quaralia.frame.service.attach.api.IAttachService;
import com.quaralia.frame.service.attach.entity.FrameAttachInfo;

import java.util.Date;
import java.util.UUID;

public class DefaultFileUploadHandlerImpl9
{
    private final String clientGuid;
    private final String clientTag;
    private final AttachHandler9 attachHandler;
    private final String userGuid;
    private final String userDisplayName;

    /** clientInfo is not stored by the showcase. */
    public DefaultFileUploadHandlerImpl9(String clientGuid, String clientTag, String clientInfo,
            AttachHandler9 attachHandler, String userGuid, String userDisplayName) {
        this.clientGuid = clientGuid;
        this.clientTag = clientTag;
        this.attachHandler = attachHandler;
        this.userGuid = userGuid;
        this.userDisplayName = userDisplayName;
    }

    /** Stores the file under the client guid and user; null where the attach handler keeps it out. */
    public String save(AttachStorage attach) {
        if (attachHandler != null && !attachHandler.beforeSaveAttachToDB(attach)) {
            return null;
        }
        FrameAttachInfo info = new FrameAttachInfo();
        info.setAttachGuid(UUID.randomUUID().toString());
        info.setAttachFileName(attach.getAttachFileName());
        info.setContentType(attach.getContentType());
        info.setAttachLength(attach.getSize());
        info.setCliengGuid(clientGuid);
        info.setCliengTag(clientTag);
        info.setUploadUserGuid(userGuid);
        info.setUploadUserDisplayName(userDisplayName);
        info.setUploadDateTime(new Date());
        FrameContext.bean(IAttachService.class).addAttach(info, attach.getIn());
        if (attachHandler != null) {
            attachHandler.afterSaveAttachToDB(info);
        }
        return info.getAttachGuid();
    }
}
