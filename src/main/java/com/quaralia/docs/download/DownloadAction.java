/*
 * Sends a stored attachment, looked up by the attachGuid request parameter, back to the client
 * with its stored content type. For file names that ImageUtil reports as an image type, a
 * download-mode setting can clear the name before sending. All other files are always sent with
 * their name. When no attachment matches the guid, nothing is sent.
 */
package com.quaralia.docs.download;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.utils.config.ConfigUtil;
import com.quaralia.core.utils.image.ImageUtil;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.attach.api.IAttachService;
import com.quaralia.frame.service.attach.entity.FrameAttachStorage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("downloadaction")
@Scope("request")
public class DownloadAction extends BaseController
{
    @Autowired
    private IAttachService attachService;

    public void pageLoad() {

    }

    public void getContent() {
        String attachGuid = getRequestParameter("attachGuid");
        // 根据id下载文件
        FrameAttachStorage attachStorage = attachService.getAttach(attachGuid);
        if (attachStorage != null) {
            String contentType = attachStorage.getContentType();
            String name = attachStorage.getAttachFileName();
            // 图形类文件默认在线预览,其他文件默认直接下载
            String imageType = ImageUtil.getImageType(name);
            if (StringUtil.isNotBlank(imageType)) {
                // The request parameter takes precedence, and the framework configuration is read
                // only when that parameter is blank. The comparison ignores case, so openAuto and
                // OPENAUTO both set the name to null.
                String auto = getRequestParameter("attach_down_mode");
                if (StringUtil.isBlank(auto)) {
                    auto = ConfigUtil.getFrameConfigPropertiesPrior("attach_down_mode");
                }
                if (StringUtil.isNotBlank(auto) && "openAuto".equalsIgnoreCase(auto)) {
                    name = null;
                }
            }
            sendRespose(attachStorage.getContent(), name, contentType);
        }
    }

}
