// Stand-in for the framework's ConfigUtil: a setting, else the frame_config row of that name.
package com.quaralia.core.utils.config;

import com.quaralia.basic.host.FrameContext;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.frame.service.metadata.systemparameters.entity.FrameConfig;

import java.util.List;

public class ConfigUtil
{
    public static String getFrameConfigPropertiesPrior(String key) {
        String value = FrameContext.setting(key, null);
        if (value != null) {
            return value;
        }
        List<FrameConfig> list = CommonDao.getInstance()
                .findList("select * from frame_config where configname = ?", FrameConfig.class, key);
        return list.isEmpty() ? null : list.get(0).getConfigValue();
    }
}
