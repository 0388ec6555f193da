// Stand-in for the framework's attachment service, over frame_attach_info.
package com.quaralia.frame.service.attach.impl;

import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.utils.file.FileManagerUtil;
import com.quaralia.frame.service.attach.api.IAttachService;
import com.quaralia.frame.service.attach.entity.FrameAttachInfo;
import com.quaralia.frame.service.attach.entity.FrameAttachStorage;

import java.io.InputStream;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AttachServiceImpl implements IAttachService
{
    @Override
    public void addAttach(FrameAttachInfo info, InputStream in) {
        FrameAttachInfo row = new FrameAttachInfo();
        row.putAll(info);
        row.put("content", FileManagerUtil.getContentFromInputStream(in));
        CommonDao.getInstance().insert(row);
    }

    @Override
    public void updateAttach(FrameAttachInfo info, InputStream in) {
        CommonDao.getInstance().delete(info);
        addAttach(info, in);
    }

    @Override
    public FrameAttachStorage getAttach(String attachGuid) {
        List<FrameAttachStorage> list = CommonDao.getInstance()
                .findList("select * from frame_attach_info where attachguid = ?", FrameAttachStorage.class, attachGuid);
        return list.isEmpty() ? null : list.get(0);
    }
}
