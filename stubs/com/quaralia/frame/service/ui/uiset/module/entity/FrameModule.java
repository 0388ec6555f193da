// Stand-in for the framework's FrameModule: a row of frame_module.
package com.quaralia.frame.service.ui.uiset.module.entity;

import com.quaralia.core.grammar.Record;

public class FrameModule extends Record
{
    private static final long serialVersionUID = 1L;

    public String getModuleCode() {
        return getStr("modulecode");
    }

    public String getModuleName() {
        return getStr("modulename");
    }
}
