/*
 * Loads the first frame_user row into a request-scoped bean and builds a file-upload model tied to
 * that user. pageLoad picks the row and returns a "msg" callback value. getFileUploadModel creates
 * the model on its first call and reuses it for the rest of the request. The upload handler is
 * built from dataBean's guid and display name, so pageLoad must run before the first
 * getFileUploadModel call; otherwise the handler is built from the blank FrameUser created with
 * the field. A save hook writes a "msg" entry into the model's extra data after an attachment is
 * stored.
 */
package com.quaralia.docs.accordion;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.fileupload.AttachHandler9;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.basic.faces.tree.DefaultFileUploadHandlerImpl9;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dao.ICommonDao;
import com.quaralia.core.utils.log.LogUtil;
import com.quaralia.frame.service.organ.user.entity.FrameUser;

import java.util.List;

import org.slf4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("accordionAction")
@Scope("request")
public class AccordionAction extends BaseController
{
    protected static final transient Logger log = LogUtil.getSLF4JLog(AccordionAction.class);

    private ICommonDao commondao = CommonDao.getInstance();
    private FileUploadModel9 fileUploadModel;

    // 选中数据行
    private FrameUser dataBean = new FrameUser();

    public void pageLoad()
    {
        // 取第一条用户数据
        List<FrameUser> lists = commondao.findList("select * from frame_user", FrameUser.class);
        // An empty table leaves dataBean as the blank FrameUser from field initialisation rather
        // than failing.
        if (lists.size() > 0)
        {
            dataBean = lists.get(0);
        }

        // A chunked upload request only adds a log line here; loading carries on the same way.
        if (requestContext.isChunkRequest())
        {
            log.info("当前请求为分片上传");
        }

        addCallbackParam("msg", "加载成功");
    }

    @SuppressWarnings("serial")
    public FileUploadModel9 getFileUploadModel()
    {

        log.info("FileUpload==============getFileUploadModel===============");
        // 初始化fileUploadModel
        if (fileUploadModel == null)
        {

            // beforeSaveAttachToDB returns true for every attachment, null included, so this hook
            // rejects nothing; a non-null attachment is logged with its file name and size.
            AttachHandler9 attachHandler = new AttachHandler9()
            {

                @Override
                public void afterSaveAttachToDB(Object obj)
                {

                    log.info("FileUpload==============afterSaveAttachToDB===============");
                    // Reads the outer fileUploadModel field, which is assigned just below before
                    // the model is returned, so the message lands on that same model.
                    fileUploadModel.getExtraDatas().put("msg", "保存成功");
                }

                @Override
                public boolean beforeSaveAttachToDB(AttachStorage obj)
                {

                    if (obj != null)
                    {
                        log.info("FileUpload==============beforeSaveAttachToDB===============" + obj.getAttachFileName()
                                + "=========" + obj.getSize());
                    }
                    return true;
                }
            };

            // The user guid is passed twice, in the first and fifth positions, and the display
            // name goes last; the handler is fixed to whichever user dataBean holds at this
            // moment.
            fileUploadModel = new FileUploadModel9(new DefaultFileUploadHandlerImpl9(dataBean.getUserGuid(), null,
                    null, attachHandler, dataBean.getUserGuid(), dataBean.getDisplayName()));

        }

        return fileUploadModel;
    }

    public FrameUser getDataBean()
    {
        return dataBean;
    }

    public void setDataBean(FrameUser dataBean)
    {
        this.dataBean = dataBean;
    }

}
