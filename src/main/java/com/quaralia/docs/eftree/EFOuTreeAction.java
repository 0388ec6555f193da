/*
 * Backs a department tree page. It exposes a tree model that is built on first use, along with a
 * department name and guid that the page can bind.
 */
package com.quaralia.docs.eftree;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.tree.EpointTreeHandler9;
import com.quaralia.basic.faces.tree.LazyTreeModal9;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * 组织机构树（多选）
 * 
 */
@RestController("efoutreeaction")
@Scope("request")
public class EFOuTreeAction extends BaseController
{

    /**
     * 部门名称
     */
    private String ouName;

    /**
     * 部门guid
     */
    private String ouGuid;
    
    private LazyTreeModal9 treeModel = null;

    public void pageLoad() {
    }
    
    /**
     * Builds the model only on the first call, using a tree handler constructed with the argument
     * 3 and a root label. Later calls on the same instance return that same model, and the request
     * scope gives each request its own instance.
     */
    public LazyTreeModal9 getTreeModel() {
        if (treeModel == null) {
            treeModel = new LazyTreeModal9(new EpointTreeHandler9(3));
            treeModel.setRootName("所有部门");
        }
        return treeModel;
    }
    
    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getOuGuid() {
        return ouGuid;
    }

    public void setOuGuid(String ouGuid) {
        this.ouGuid = ouGuid;
    }

}
