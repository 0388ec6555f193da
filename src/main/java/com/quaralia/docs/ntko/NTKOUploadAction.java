/*
 * Provides two upload models, one for "oauploader" and one for "largefileuploader". Each is
 * created on its getter's first call and kept for this request-scoped instance. Before each save,
 * the first model's hook logs the attachment as JSON and puts "callmsg"="ok" into that model's
 * extra data; the second hook accepts every file with no extra work. pageLoad and authorize only
 * add logging: pageLoad logs the query parameter when it is not blank, and authorize logs the
 * command on non-chunk requests.
 */
package com.quaralia.docs.ntko;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.fileupload.AttachHandler9;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.basic.faces.tree.DefaultFileUploadHandlerImpl9;
import com.quaralia.core.utils.json.JsonUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("ntkouploadaction")
@Scope("request")
public class NTKOUploadAction extends BaseController {
	private FileUploadModel9 fileUploadModel;
	private FileUploadModel9 fileUploadModel2;

	public NTKOUploadAction() {
	}

	public void pageLoad() {
	      
        String query=this.getRequestParameter("query");
        if(StringUtils.isNotBlank(query))
        {
            log.info("当前query:"+query);
        }
    }

    @Override
    public String authorize(String cmd) {
        // Only non-chunk requests are logged; authorization is always left to the base class.
        if(!this.requestContext.isChunkRequest())
        {
            log.info("authorize当期验证机制:"+cmd);
        }
        return super.authorize(cmd);
    }

	

	public FileUploadModel9 getFileUploadModel() {
		if (this.fileUploadModel == null) {
			AttachHandler9 handler = new AttachHandler9() {
				private static final long serialVersionUID = 1L;

				@Override
				public void afterSaveAttachToDB(Object attach) {
				}

				@Override
				public boolean beforeSaveAttachToDB(AttachStorage attach) {
					log.info(JsonUtil.objectToJson(attach));
					// Reads the fileUploadModel field, which is assigned as soon as the
					// FileUploadModel9 constructor below returns.
					fileUploadModel.getExtraDatas().put("callmsg", "ok");
					return true;
				}

			};
			this.fileUploadModel = new FileUploadModel9(new DefaultFileUploadHandlerImpl9("oauploader", null, null,
					handler, userSession.getUserGuid(), userSession.getDisplayName()));
		}
		return this.fileUploadModel;
	}

	public FileUploadModel9 getFileUploadModel2() {
		if (this.fileUploadModel2 == null) {
			AttachHandler9 handler = new AttachHandler9() {
				private static final long serialVersionUID = 1L;

				@Override
				public void afterSaveAttachToDB(Object attach) {
				}

				@Override
				public boolean beforeSaveAttachToDB(AttachStorage attach) {
					
					// Accepts every file unchanged.
					return true;
				}

			};
			this.fileUploadModel2 = new FileUploadModel9(new DefaultFileUploadHandlerImpl9("largefileuploader", null, null,
					handler, userSession.getUserGuid(), userSession.getDisplayName()));
		}
		return this.fileUploadModel2;
	}
	
}
