/*
 * Exposes three upload models, each created on first access with its own handler, plus a click
 * handler that clears a picture. The third model's handler reads each uploaded image before it is
 * stored and shrinks it. It then hands the image back to the page as Base64, both in view data and
 * as a data URL in the model's extra data. The delete handler clears the same two view-data keys
 * that the upload sets.
 */
package com.quaralia.docs.webuploader;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.fileupload.AttachHandler9;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.basic.faces.tree.DefaultFileUploadHandlerImpl9;
import com.quaralia.core.utils.code.Base64Util;
import com.quaralia.core.utils.file.FileManagerUtil;
import com.quaralia.core.utils.image.ImageUtil;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("fileuploadaction")
@Scope("request")
public class FileUploadAction extends BaseController implements Serializable{

    private static final long serialVersionUID = 7849978493059064797L;
    private FileUploadModel9 fileUploadModel;
    private FileUploadModel9 fileUploadModel1;
    private FileUploadModel9 fileUploadModel2;
    
    public void pageLoad() {

    }
    
    public FileUploadModel9 getFileUploadModel(){
        if(fileUploadModel == null){
            fileUploadModel = new FileUploadModel9(new DefaultFileUploadHandlerImpl9("111", null, null, null, "777", "ceshi"));
            // This model's extra data carries a message string under "msg".
            fileUploadModel.getExtraDatas().put("msg", "导入文成功！");
        }
        return fileUploadModel;
    }
    
    public FileUploadModel9 getFileUploadModel1(){
        if(fileUploadModel1 == null){
            fileUploadModel1 = new FileUploadModel9(new DefaultFileUploadHandlerImpl9("222", null, null, null, "777", "ceshi"));
        }
        return fileUploadModel1;
    }
    
    public void setFileUploadModel1(FileUploadModel9 fileUploadModel1){
        this.fileUploadModel1 = fileUploadModel1;
    }
    
    public FileUploadModel9 getFileUploadModel2(){
        if(fileUploadModel2 == null){
            
            AttachHandler9 handler = new AttachHandler9() {
                private static final long serialVersionUID = 1L;

                @Override
                public boolean beforeSaveAttachToDB(AttachStorage attach) {
                    // Attachments without an input stream pass through with nothing added to view
                    // or extra data.
                    if (attach.getIn() != null) {
                        byte[] picContent = FileManagerUtil.getContentFromInputStream(attach.getIn());
                        // The image is resized to a 120 by 180 box before encoding, so the Base64
                        // sent to the page stays small.
                        picContent = ImageUtil.resizeImage(picContent, "", 120, 180, true);
                        String picContentType = attach.getContentType();
                        String base64Str = Base64Util.encode(picContent);
                        addViewData("picContent", base64Str);
                        addViewData("picContentType", picContentType);
                        // fileUploadModel2 is read when the handler runs, not when it is built,
                        // and by then the assignment below has set it.
                        fileUploadModel2.getExtraDatas().put("lblPicture",
                                "data:" + picContentType + ";base64," + base64Str);
                    }
                    // Returns false for every attachment, with or without a stream.
                    return false;
                }
    
                public void afterSaveAttachToDB(Object attach) {
    
                }
            };
            // Only this model gets the custom handler, while the other two pass null in that
            // position.
            fileUploadModel2 = new FileUploadModel9(new DefaultFileUploadHandlerImpl9("333", null, null, handler, "777", "ceshi"));
        }
        return fileUploadModel2;
    }
    public void btnDelPic_Click() {
        // Empty strings replace the picture data so the page stops showing it. The data URL stored
        // under lblPicture is left as it is.
        addViewData("picContent", "");
        addViewData("picContentType", "");
        addCallbackParam("msg", l("删除成功"));
        addCallbackParam("success", "success");
    }

}
