// Stand-in for the framework's FrameConfig: a row of frame_config, a system setting.
package com.quaralia.frame.service.metadata.systemparameters.entity;

import com.quaralia.core.grammar.Record;

public class FrameConfig extends Record
{
    private static final long serialVersionUID = 1L;

    public String getSysGuid() {
        return getStr("sysguid");
    }

    public String getConfigName() {
        return getStr("configname");
    }

    public String getConfigValue() {
        return getStr("configvalue");
    }

    public String getCateGoryGuid() {
        return getStr("categoryguid");
    }
}
