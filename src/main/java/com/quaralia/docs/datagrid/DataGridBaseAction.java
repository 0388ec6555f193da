/*
 * Pages through user view records of the logged-in user's own organizational unit and shows them
 * in a grid scoped to the request. The grid's first row, page size, sort field and sort order are
 * passed straight to the user service. The service's total row count becomes the grid's row count,
 * and its list becomes the page data.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridbaseaction")
@Scope("request")
/**
 * 表格基础功能
 */
public class DataGridBaseAction extends BaseController
{
    private DataGridModel<ViewFrameUser> model;

    @Autowired
    private IUserService userService;

    @Override
    public void pageLoad() {

    }

    public DataGridModel<ViewFrameUser> getDataGridData() {

        if (model == null) {
            model = new DataGridModel<ViewFrameUser>() {

                @Override
                public List<ViewFrameUser> fetchData(int first, int pageSize, String sortField, String sortOrder) {

                    // The unit id comes from the session on every fetch. The five nulls and the
                    // trailing true and false are passed unchanged alongside the paging and sort
                    // arguments.
                    PageData<ViewFrameUser> pageData = userService.paginatorUserViewByOuGuid(userSession.getOuGuid(), null,
                            null, null, null, null, first, pageSize, sortField, sortOrder, true, false);
                    this.setRowCount(pageData.getRowCount());
                    return pageData.getList();
                }

            };
        }
        return model;
    }

}
