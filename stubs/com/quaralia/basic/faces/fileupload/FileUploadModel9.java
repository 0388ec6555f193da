// Stand-in for the framework's FileUploadModel9: an upload control's model; the host serves it.
package com.quaralia.basic.faces.fileupload;

import com.quaralia.basic.faces.tree.DefaultFileUploadHandlerImpl9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadModel9
{
    private final DefaultFileUploadHandlerImpl9 handler;
    private Map<String, Object> extraDatas = new HashMap<>();

    public FileUploadModel9(DefaultFileUploadHandlerImpl9 handler) {
        this.handler = handler;
    }

    /** What the page gets back with the upload's answer. */
    public Map<String, Object> getExtraDatas() {
        return extraDatas;
    }

    public void setExtraDatas(Map<String, Object> extraDatas) {
        this.extraDatas = extraDatas;
    }

    /** Stores each file through the handler; the guids of those stored. */
    public List<String> save(List<AttachStorage> files) {
        List<String> guids = new ArrayList<>();
        for (AttachStorage file : files) {
            String guid = handler.save(file);
            if (guid != null) {
                guids.add(guid);
            }
        }
        return guids;
    }
}
