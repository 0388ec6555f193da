/*
 * Pairs an organisation tree on the left with a paged user grid on the right. Clicking a tree node
 * stores its guid in leftTreeNodeGuid and hands it back as view data. The grid's fetchData then
 * asks the user service for the page of users under that guid. Both models are built on the first
 * getter call and kept for the request, since the bean is request scoped. Until a node is chosen,
 * leftTreeNodeGuid is the empty string, so the grid is queried with an empty guid.
 */
package com.quaralia.docs.accordion;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.tree.EpointTreeHandler9;
import com.quaralia.basic.faces.tree.LazyTreeModal9;
import com.quaralia.basic.faces.tree.TreeData;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("leftrightaction")
@Scope("request")
public class LefRrightAction extends BaseController
{
    // 左树
    private LazyTreeModal9 treeModel;
    // 右表JSF对象
    private DataGridModel<ViewFrameUser> model;
    @Autowired
    private IUserService userService;

    /**
     * Starts as "" rather than null; fetchData passes this value straight to the service.
     */
    private String leftTreeNodeGuid = "";
    private String userName;
    private String ouName;

    public LefRrightAction()
    {
        super();
    }

    public void pageLoad()
    {

    }

    // ///////////////////////////树开始//////////////////////////////

    /**
     * 初始化左边的菜单树
     * 
     * @return LazyTreeModal9
     */
    public LazyTreeModal9 gettreeModel()
    {
        // Created once per bean instance; later calls return the same model, so the handler and
        // root name are set only once.
        if (treeModel == null)
        {
            // 机构树序号
            int treeId = 3;
            // The anonymous subclass overrides only node selection; tree id 3 is handed to the
            // handler unchanged.
            treeModel = new LazyTreeModal9(new EpointTreeHandler9(treeId))
            {

                @Override
                public void onLazyNodeSelect(TreeData data)
                {
                    // Goes through the setter and then reads the field, so addViewData sees the
                    // guid just stored.
                    setLeftTreeNodeGuid(data.getObjectGuid());
                    addViewData("leftTreeNodeGuid", leftTreeNodeGuid);
                }

            };
            treeModel.setRootName("所有部门"); // 设置根结点名称
        }

        return treeModel;
    }

    // ///////////////////////////树结束//////////////////////////////

    // ///////////////////////////数据表格开始//////////////////////////////

    public DataGridModel<ViewFrameUser> getDataGridData()
    {
        // Built the same way as the tree: the anonymous grid model is created on the first call
        // and reads this bean's field, so later changes to leftTreeNodeGuid reach fetchData.
        if (model == null)
        {
            model = new DataGridModel<ViewFrameUser>()
            {
                @Override
                public List<ViewFrameUser> fetchData(int first, int pageSize, String sortField, String sortOrder)
                {
                    // first and pageSize come from the grid's paging, for example first 20 and
                    // pageSize 10 for the third page of ten rows; sort field and order are passed
                    // through unchanged.
                    PageData<ViewFrameUser> pageData = userService.paginatorUserViewByOuGuid(leftTreeNodeGuid, null,
                            null, null, null, null, first, pageSize, sortField, sortOrder, true, false);
                    // The total row count is set before the page is returned, so the grid can size
                    // its pager beyond the rows in this one page.
                    setRowCount(pageData.getRowCount()); // 设置总行数
                    return pageData.getList(); // 返回当前页的数据
                }
            };
        }

        return model;
    }

    // ///////////////////////////数据表格结束//////////////////////////////

    public String getLeftTreeNodeGuid()
    {
        return leftTreeNodeGuid;
    }

    public void setLeftTreeNodeGuid(String leftTreeNodeGuid)
    {
        this.leftTreeNodeGuid = leftTreeNodeGuid;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getOuName()
    {
        return ouName;
    }

    public void setOuName(String ouName)
    {
        this.ouName = ouName;
    }

}
