// Stand-in for the framework's OU service, over frame_ou.
package com.quaralia.frame.service.organ.ou.impl;

import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OuServiceImpl implements IOuService
{
    @Override
    public FrameOu getOuByOuGuid(String ouGuid) {
        List<FrameOu> list = CommonDao.getInstance().findList("select * from frame_ou where ouguid = ?", FrameOu.class,
                ouGuid);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<FrameOu> listOUByGuid(String ouGuid, int levels) {
        CommonDao dao = CommonDao.getInstance();
        List<FrameOu> result = new ArrayList<>();
        List<FrameOu> level = StringUtil.isBlank(ouGuid)
                ? dao.findList("select * from frame_ou where parentouguid is null order by ordernumber", FrameOu.class)
                : children(dao, Collections.singletonList(ouGuid));
        for (int depth = 0; depth < levels && !level.isEmpty(); depth++) {
            result.addAll(level);
            List<String> parents = new ArrayList<>();
            level.forEach(ou -> parents.add(ou.getOuguid()));
            level = children(dao, parents);
        }
        return result;
    }

    private static List<FrameOu> children(CommonDao dao, List<String> parents) {
        return dao.findList("select * from frame_ou where parentouguid in ("
                + String.join(",", Collections.nCopies(parents.size(), "?")) + ") order by ordernumber",
                FrameOu.class, parents.toArray());
    }
}
