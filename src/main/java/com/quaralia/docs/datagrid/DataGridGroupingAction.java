/*
 * Fills a grid with a page of user view records from the parent of one fixed organizational unit.
 * Each fetch looks that unit up by a hard-coded id and takes its parent unit id. It then asks the
 * user service for the requested page and sort order, and uses the service's total as the grid's
 * row count.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("datagridgroupingaction")
@Scope("request")
/**
 * 数据表格的分组功能。 分组表格按某一列或者某几列的内容相同的值进行分组。
 */
public class DataGridGroupingAction extends BaseController
{
    private DataGridModel<ViewFrameUser> model;

    @Autowired
    private IUserService userService;

    @Autowired
    private IOuService ouService;

    @Override
    public void pageLoad() {

    }

    public DataGridModel<ViewFrameUser> getDataGridData() {

        if (model == null) {
            model = new DataGridModel<ViewFrameUser>() {

                @Override
                public List<ViewFrameUser> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    // The lookup repeats on every fetch, and its result is used without a null
                    // check, so this unit must exist for the grid to load.
                    FrameOu ou = ouService.getOuByOuGuid("9579bbf9-31d0-4548-b78f-ea4392bf68f9");
                    // Users are listed for the parent unit, not for the unit that was looked up.
                    String ouguid = ou.getParentOuguid();
                    PageData<ViewFrameUser> pageData = userService.paginatorUserViewByOuGuid(ouguid, null, null, null, null,
                            null, first, pageSize, sortField, sortOrder, true, false);
                    this.setRowCount(pageData.getRowCount());
                    return pageData.getList();
                }

            };
        }
        return model;
    }

}
