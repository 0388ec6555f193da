// Stand-in for the framework's module service, over frame_module.
package com.quaralia.frame.service.ui.uiset.module.impl;

import com.quaralia.core.dao.CommonDao;
import com.quaralia.frame.service.ui.uiset.module.api.IModuleService;
import com.quaralia.frame.service.ui.uiset.module.entity.FrameModule;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ModuleServiceImpl implements IModuleService
{
    @Override
    public List<FrameModule> listModuleByCode(String moduleCode, String filter1, String filter2, int levels) {
        int length = moduleCode.length();
        return CommonDao.getInstance().findList("select * from frame_module where modulecode like ?"
                + " and length(modulecode) > ? and length(modulecode) <= ? and mod(length(modulecode) - ?, 4) = 0"
                + " order by modulecode", FrameModule.class, moduleCode + "%", length, length + 4 * levels, length);
    }
}
