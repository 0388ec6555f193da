/*
 * Serves and saves the Word document used by an office-control page. pageLoad tells the page to
 * load "blank.doc". save takes the document the page posts and writes it as blank.doc under
 * docs/page/js/ntko/ inside the deployed web application.
 */
package com.quaralia.docs.ntko;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.core.utils.classpath.ClassPathUtil;
import com.quaralia.core.utils.file.FileManagerUtil;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("ntkoaction")
@Scope("request")
public class NtkoAcion extends BaseController implements Serializable {

	private static final long serialVersionUID = 7881922847402016118L;
	private String loadFile;

	public NtkoAcion() {

	}

	public void pageLoad() {
		loadFile = "blank.doc";
		addCallbackParam("loadFile",loadFile);
	}

	public String getLoadFile() {
		return loadFile;
	}

	public void setLoadFile(String loadFile) {
		this.loadFile = loadFile;
	}

	public void save() {
		AttachStorage fileStorage = this.getWebOfficeFile();
		// Drops the last character of the deploy path, so "/srv/app/" becomes "/srv/app" before
		// "/docs/page/js/ntko/" is appended.
		String deployPath=ClassPathUtil.getDeployWarPath().substring(0, ClassPathUtil.getDeployWarPath().length()-1);
		String targetPath=deployPath+"/docs/page/js/ntko/";
		
		// The fixed name is the same one pageLoad sends to the page.
		String fileName="blank.doc";
		FileManagerUtil.writeContentToFileByStream(targetPath,fileName,fileStorage.getIn());
	}
}
