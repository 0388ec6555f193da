// Stand-in for the framework's IAttachService: stored attachments.
package com.quaralia.frame.service.attach.api;

import com.quaralia.frame.service.attach.entity.FrameAttachInfo;
import com.quaralia.frame.service.attach.entity.FrameAttachStorage;

import java.io.InputStream;

public interface IAttachService
{
    /** Stores the attachment's details and the content read from the stream. */
    void addAttach(FrameAttachInfo info, InputStream in);

    /** Replaces the attachment's details and its content with the stream's. */
    void updateAttach(FrameAttachInfo info, InputStream in);

    /** The attachment, or null for an unknown guid. */
    FrameAttachStorage getAttach(String attachGuid);
}
