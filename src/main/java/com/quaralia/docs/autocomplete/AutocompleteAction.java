/*
 * Backs an autocomplete box with frame_config rows. getComplete turns the typed text into a LIKE
 * pattern, queries configname, and maps each hit to a text/value item. A blank query returns an
 * empty list without touching the database.
 */
package com.quaralia.docs.autocomplete;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dto.model.SelectItem;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.metadata.systemparameters.entity.FrameConfig;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("autocompleteaction")
@Scope("request")
public class AutocompleteAction extends BaseController
{
    private CommonDao baseDao;

    private String searchname = "";

    public AutocompleteAction()
    {
        // The DAO is taken once per instance, and because the bean is request scoped that means
        // once per request.
        baseDao = CommonDao.getInstance();
    }

    public String getSearchname()
    {
        return searchname;
    }

    public void setSearchname(String searchname)
    {
        this.searchname = searchname;
    }

    public void pageLoad()
    {
    }

    public List<SelectItem> getComplete(String query)
    {

        List<SelectItem> listSearch = new ArrayList<SelectItem>();
        if (StringUtil.isNotBlank(query))
        {
            // searchname keeps an upper-cased copy, while the query bound below uses the text as
            // typed.
            searchname = StringUtil.toUpperCase(query);
            // The text is bound as a parameter wrapped in %, so "mail" becomes %mail% and matches
            // any configname containing it.
            List<FrameConfig> list = baseDao.findList("select * from frame_config where configname like ?",
                    FrameConfig.class, "%" + query + "%");
            for (int j = 0; j < list.size(); j++)
            {
                SelectItem item = new SelectItem();
                // The shown text is the config name, and the submitted value is its sysGuid.
                item.setText(list.get(j).getConfigName());
                item.setValue(list.get(j).getSysGuid());
                listSearch.add(item);
            }
            return listSearch;
        }
        else
        {
            return listSearch;
        }
    }

}
