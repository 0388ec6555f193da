// Stand-in for the framework's user service, over frame_user and view_frame_user.
package com.quaralia.frame.service.organ.user.impl;

import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.FrameUser;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements IUserService
{
    @Autowired
    private IOuService ouService;

    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public PageData<ViewFrameUser> paginatorUserViewByOuGuid(String ouGuid, String filter1, String filter2,
            String filter3, String filter4, String filter5, int first, int pageSize, String sortField,
            String sortOrder, boolean includeSubOus, boolean option) {
        List<Object> params = new ArrayList<>();
        String where = "";
        if (StringUtil.isNotBlank(ouGuid)) {
            params.add(ouGuid);
            if (includeSubOus) {
                for (FrameOu ou : ouService.listOUByGuid(ouGuid, Integer.MAX_VALUE)) {
                    params.add(ou.getOuguid());
                }
            }
            where = " where ouguid in (" + String.join(",", Collections.nCopies(params.size(), "?")) + ")";
        }
        CommonDao dao = CommonDao.getInstance();
        Number count = (Number) dao.findList("select count(*) as total from view_frame_user" + where, Record.class,
                params.toArray()).get(0).get("total");
        String order = " order by userguid";
        if (sortField != null && Arrays.asList(viewColumns()).contains(sortField.toUpperCase())) {
            order = " order by " + sortField + ("desc".equalsIgnoreCase(sortOrder) ? " desc" : " asc");
        }
        params.add(pageSize);
        params.add(first);
        List<ViewFrameUser> list = dao.findList("select * from view_frame_user" + where + order + " limit ? offset ?",
                ViewFrameUser.class, params.toArray());
        return new PageData<>(list, count.intValue());
    }

    @Override
    public List<FrameUser> listUserByOuGuid(String ouGuid, String filter1, String filter2, String filter3,
            boolean option1, boolean option2, boolean option3, int option4) {
        return CommonDao.getInstance().findList("select * from frame_user where ouguid = ? order by ordernumber",
                FrameUser.class, ouGuid);
    }

    private String[] viewColumns() {
        return jdbc.queryForRowSet("select * from view_frame_user where 1 = 0").getMetaData().getColumnNames();
    }
}
