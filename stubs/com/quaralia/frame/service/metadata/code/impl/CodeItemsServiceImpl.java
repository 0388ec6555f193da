// Stand-in for the framework's code list service, over code_main and code_items.
package com.quaralia.frame.service.metadata.code.impl;

import com.quaralia.core.dao.CommonDao;
import com.quaralia.frame.service.metadata.code.api.ICodeItemsService;
import com.quaralia.frame.service.metadata.code.entity.CodeItems;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CodeItemsServiceImpl implements ICodeItemsService
{
    @Override
    public List<CodeItems> listCodeItemsByCodeName(String codeName) {
        return CommonDao.getInstance().findList("select i.* from code_items i join code_main m on i.codeid = m.codeid"
                + " where m.codename = ? order by i.ordernum", CodeItems.class, codeName);
    }
}
