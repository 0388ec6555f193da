/*
 * Feeds a tree grid one level at a time. fetchData returns only the top-level units, and
 * fetchChildrenData returns the direct children of one expanded unit. Both give each returned unit
 * id, pid, checked and expanded keys. Both also set an isLeaf flag, which stays true unless
 * another unit in the same loaded list names that unit as its parent. Top-level units get the
 * fixed pid f9root instead of a real parent id.
 */
package com.quaralia.docs.datagrid;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("treegridaction")
@Scope("request")
/**
 * 树形表格绑定数据细节
 */
public class TreeGridAction extends BaseController
{

    private DataGridModel<FrameOu> ouGrid;

    @Autowired
    private IOuService ouService;

    @Override
    public void pageLoad() {

    }

    public DataGridModel<FrameOu> getOuGrid() {
        if (ouGrid == null) {
            ouGrid = new DataGridModel<FrameOu>() {

                @Override
                public List<FrameOu> fetchData(int first, int pageSize, String sortField, String sortOrder) {
                    List<FrameOu> list = new ArrayList<>();
                    // Leaf detection below sees only units in this list. A root whose children are
                    // not in it is therefore marked as a leaf.
                    List<FrameOu> listou = ouService.listOUByGuid("", 2);
                    for (FrameOu ou : listou) {
                        if (ou.getParentOuguid() == null) {
                            ou.put("id", ou.getOuguid());
                            // Every top-level row gets the same pid value, f9root, instead of
                            // null.
                            ou.put("pid", "f9root");

                            ou.put("checked", false);
                            ou.put("expanded", false);

                            // isLeaf starts true and is cleared at the first unit whose parent is
                            // ou. For example, root A with child B in the list ends with isLeaf
                            // false.
                            ou.put("isLeaf", true);

                            for (FrameOu childou : listou) {
                                if (ou.getOuguid().equals(childou.getParentOuguid())) {

                                    ou.put("isLeaf", false);
                                    break;
                                }
                            }
                            list.add(ou);
                        }
                    }

                    return list;
                }

                @Override
                public List<FrameOu> fetchChildrenData(JSONObject t) {
                    List<FrameOu> children = new ArrayList<>();
                    // The expanded unit's id is read from the ouguid key of the row JSON passed
                    // in.
                    List<FrameOu> childrenlist = ouService.listOUByGuid(t.getString("ouguid"), 2);
                    for (FrameOu ou : childrenlist) {
                        // Keeps only units whose parent is the expanded unit, so deeper units in
                        // childrenlist are used only for leaf detection.
                        if (ou.getParentOuguid().equals(t.get("ouguid"))) {
                            ou.put("id", ou.getOuguid());
                            ou.put("pid", ou.getParentOuguid());
                            ou.put("checked", false);
                            ou.put("expanded", false);

                            // Same leaf test as for roots, but checked against childrenlist. A
                            // child is a leaf unless some unit in that list names it as parent.
                            ou.put("isLeaf", true);
                            for (FrameOu childou : childrenlist) {
                                if (ou.getOuguid().equals(childou.getParentOuguid())) {
                                    ou.put("isLeaf", false);
                                    break;
                                }
                            }
                            children.add(ou);
                        }
                    }
                    return children;
                }

            };
        }
        return ouGrid;
    }

}
