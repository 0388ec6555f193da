/*
 * Handles image uploads for one page in two ways. The first is a lazily built upload model whose
 * hook shrinks each incoming picture and hands it back to the view as Base64. The second is
 * uploadImage, which reads the multipart file parts itself and stores each one as an attachment
 * record through the attach service. The hook reads the shared fileUploadModel field, so that
 * model must exist before an upload reaches the hook. clientGuid is reset to "8888" on each page
 * load and is the client key passed into the upload handler.
 */
package com.quaralia.docs.gaopaiyi;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.fileupload.AttachHandler9;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.basic.faces.fileupload.MultipartRequest;
import com.quaralia.basic.faces.tree.DefaultFileUploadHandlerImpl9;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.code.Base64Util;
import com.quaralia.core.utils.file.FileManagerUtil;
import com.quaralia.core.utils.image.ImageUtil;
import com.quaralia.core.utils.json.JsonUtil;
import com.quaralia.frame.service.attach.api.IAttachService;
import com.quaralia.frame.service.attach.entity.FrameAttachInfo;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.fileupload.FileItem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("gaopaiyiaction")
@Scope("request")
public class GaoPaiYiAction extends BaseController {

	private FileUploadModel9 fileUploadModel;
	
	private String material;

	private String clientGuid = "8888";
	
	@Autowired
	private IAttachService attachService;

	@Override
	public void pageLoad() {
		clientGuid = "8888";
	}

	public void deleteFile() {
		addCallbackParam("msg", "成功删除！");
	}

	/**
	 * Hook called by the upload handler around saving each attachment; it does nothing after the
	 * save.
	 */
	AttachHandler9 handler = new AttachHandler9() {
		private static final long serialVersionUID = 1L;

		@Override
		public void afterSaveAttachToDB(Object attach) {

		}

		@Override
		public boolean beforeSaveAttachToDB(AttachStorage attach) {
			// Preview data is produced only when the storage carries a stream; otherwise the hook
			// just lets the save continue.
			if (attach.getIn() != null) {
				byte[] picContent = FileManagerUtil.getContentFromInputStream(attach.getIn());
				// Shrinks the picture to 120 by 180 before encoding; the empty string and the true
				// flag are passed to ImageUtil as they stand.
				picContent = ImageUtil.resizeImage(picContent, "", 120, 180, true);
				String picContentType = attach.getContentType();
				String base64Str = Base64Util.encode(picContent);
				// 将base64Str放到页面指定图片组件中显示
				addViewData("picContent", base64Str);
				addViewData("picContentType", picContentType);
				// Builds a data URI. For example, content type image/png gives
				// "data:image/png;base64,<base64Str>", stored under lblPicture. This reads
				// fileUploadModel, which is set once getFileUploadModel has run.
				fileUploadModel.getExtraDatas().put("lblPicture",
						new StringBuilder("data:").append(picContentType).append(";base64,").append(base64Str)
								.toString());

			}
			// Returning true lets the save go ahead whether or not a preview was built.
			return true;
		}

	};

	public FileUploadModel9 getFileUploadModel() {
		// Built once per request-scoped instance, using the current clientGuid and the session
		// user at the time of the first call.
		if (this.fileUploadModel == null) {
			this.fileUploadModel = new FileUploadModel9(new DefaultFileUploadHandlerImpl9(
					this.clientGuid, null, null, handler, userSession.getUserGuid(), userSession.getDisplayName()));
		}
		return fileUploadModel;
	}
	public void uploadImage() {
		
		try {
			// The cast assumes a multipart request; any other request type throws, and the catch
			// below turns that into IllegalStateException.
			MultipartRequest request = (MultipartRequest) this.getRequestContext().getReq();
			Map<String, List<FileItem>> map = request.getFileParams();
			// One timestamp is shared by every file stored in this request.
			Date now = new Date();
			for (Map.Entry<String, List<FileItem>> en : map.entrySet()) {
				List<FileItem> fileItems = en.getValue();
				if (fileItems != null && !fileItems.isEmpty()) {
					for (FileItem fileItem : fileItems) {
						// Plain form fields are skipped, so only file parts become attachments.
						if (!fileItem.isFormField()) {

							long size = fileItem.getSize();
							InputStream inputStream = fileItem.getInputStream();
							String cliengGuid = this.getRequestParameter("cliengGuid");
							FrameAttachInfo frameAttachInfo = new FrameAttachInfo();
							frameAttachInfo.setAttachGuid(UUID.randomUUID().toString());
							frameAttachInfo.setCliengGuid(cliengGuid);
							// The stored file name is a fresh random UUID, separate from the
							// attach GUID.
							frameAttachInfo.setAttachFileName(UUID.randomUUID().toString());
							// The tag is the first character of the cliengGuid parameter. A
							// missing or empty parameter throws here, and the catch aborts the
							// whole upload.
							frameAttachInfo.setCliengTag(cliengGuid.substring(0, 1));
							frameAttachInfo.setUploadUserGuid(userSession.getUserGuid());
							frameAttachInfo.setUploadUserDisplayName(userSession.getDisplayName());
							frameAttachInfo.setUploadDateTime(now);
							frameAttachInfo.setContentType("application/octet-stream");
							frameAttachInfo.setAttachLength(size);
							// The record is added with the first stream, then updated with a
							// second stream opened from the same file item.
							this.attachService.addAttach(frameAttachInfo, inputStream);
							this.attachService.updateAttach(frameAttachInfo, fileItem.getInputStream());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown with its message behind the prefix, so the success JSON
			// below is sent only when every file was stored.
			throw new IllegalStateException("上传失败：" + e.getMessage(), e);
		}
		Record rtnInfo = new Record();
		rtnInfo.put("customer", "success");
		// The response body is {"customer":"success"}.
		sendRespose(JsonUtil.objectToJson(rtnInfo));
	}
	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getClientGuid() {
		return clientGuid;
	}

	public void setClientGuid(String clientGuid) {
		this.clientGuid = clientGuid;
	}
	
	public void setFileUploadModel(FileUploadModel9 fileUploadModel) {
		this.fileUploadModel = fileUploadModel;
	}

}
