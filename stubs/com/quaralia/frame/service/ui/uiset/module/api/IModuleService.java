// Stand-in for the framework's IModuleService: the modules of the menu.
package com.quaralia.frame.service.ui.uiset.module.api;

import com.quaralia.frame.service.ui.uiset.module.entity.FrameModule;

import java.util.List;

public interface IModuleService
{
    /**
     * The modules whose code starts with moduleCode and is 4, 8, ... characters longer, down to that
     * many levels. The filters are not used by the showcase and are not applied.
     */
    List<FrameModule> listModuleByCode(String moduleCode, String filter1, String filter2, int levels);
}
