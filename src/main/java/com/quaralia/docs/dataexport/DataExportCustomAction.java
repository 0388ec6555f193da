/*
 * Produces a custom export. export reads every row of the frame_config_category table, puts the
 * list into the given export model together with a fixed output file name and the row count, marks
 * the request complete, and writes the file straight to the response. getExportModel2 lazily
 * creates a one-column model for the category name.
 */
package com.quaralia.docs.dataexport;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.export.ExportModel;
import com.quaralia.basic.faces.export.Exporter;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.frame.service.metadata.systemparameters.entity.FrameConfigCateGory;

import java.io.IOException;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 自定义导出的Action
 * 
 */
@RestController("dataexportcustomaction")
@Scope("request")
public class DataExportCustomAction extends BaseController {

	private ExportModel exportModel;
	private CommonDao commondao = CommonDao.getInstance();

	public ExportModel getExportModel2() {
		if (exportModel == null) {
			exportModel = new ExportModel("categoryname", "名称");
		}
		return exportModel;
	}

	public void pageLoad() {

	}

	public void export(ExportModel model) {
		// 查询 最后得到 List<FrameConfigCateGory> listRoot
		List<FrameConfigCateGory> listRoot = commondao.findList("select * from frame_config_category",
				FrameConfigCateGory.class);
		model.setData(listRoot);
		model.setOutputFileName("自定义导出");
		model.setRowCount(listRoot.size());
		getRequestContext().setRequestComplete(true);
		try {
			Exporter.export(getRequestContext().getRes(), model);
		}
		catch (IOException e) {
			// An I/O failure while writing is only printed, and the method still returns normally.
			e.printStackTrace();
		}
	}
}
