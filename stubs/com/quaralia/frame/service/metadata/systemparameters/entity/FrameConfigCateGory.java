// Stand-in for the framework's FrameConfigCateGory: a row of frame_config_category.
package com.quaralia.frame.service.metadata.systemparameters.entity;

import com.quaralia.core.grammar.Record;

public class FrameConfigCateGory extends Record
{
    private static final long serialVersionUID = 1L;

    public String getCateGoryGuid() {
        return getStr("categoryguid");
    }

    public String getCateGoryName() {
        return getStr("categoryname");
    }
}
