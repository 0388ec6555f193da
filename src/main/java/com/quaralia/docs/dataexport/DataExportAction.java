/*
 * Supplies a request-scoped page with a paged user grid and an export column model. The grid model
 * is built once on first access, and each fetch asks the user service for one page of users for
 * the session's OuGuid, passing through the grid's offset, page size and sort. The export model
 * lists three field names and three column titles in the same order.
 */
package com.quaralia.docs.dataexport;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.export.ExportModel;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据导出
 * 
 */
@RestController("dataexportaction")
@Scope("request")
public class DataExportAction extends BaseController {
	private ExportModel exportModel;
	private DataGridModel<ViewFrameUser> model;
	@Autowired
	private IUserService userService;

	public void pageLoad() {

	}

	public DataGridModel<ViewFrameUser> getDataGridData() {
		if (model == null) {
			model = new DataGridModel<ViewFrameUser>() {

				@Override
				public List<ViewFrameUser> fetchData(int first, int pageSize, String sortField, String sortOrder) {
					PageData<ViewFrameUser> pageData = userService.paginatorUserViewByOuGuid(userSession.getOuGuid(),
							null, null, null, null, null, first, pageSize, sortField, sortOrder, true, false);
					// The total comes from the service's row count, not from the size of the
					// returned page, so the grid knows how many rows exist beyond this page.
					setRowCount(pageData.getRowCount());
					return pageData.getList();
				}

			};
		}
		return model;
	}

	public ExportModel getExportModel() {
		if (exportModel == null) {
			exportModel = new ExportModel("displayname,ouname,orderNumber", "用户名称,部门名称,排序");
		}
		return exportModel;
	}

}
