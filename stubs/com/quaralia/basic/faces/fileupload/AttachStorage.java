// Stand-in for the framework's AttachStorage: an uploaded file, before it is stored.
package com.quaralia.basic.faces.fileupload;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class AttachStorage
{
    private final String attachFileName;
    private final String contentType;
    private final byte[] content;

    public AttachStorage(String attachFileName, String contentType, byte[] content) {
        this.attachFileName = attachFileName;
        this.contentType = contentType;
        this.content = content;
    }

    public String getAttachFileName() {
        return attachFileName;
    }

    public String getContentType() {
        return contentType;
    }

    public long getSize() {
        return content.length;
    }

    /** A new stream over the whole content on each call. */
    public InputStream getIn() {
        return new ByteArrayInputStream(content);
    }
}
