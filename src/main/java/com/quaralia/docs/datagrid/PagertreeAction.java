/*
 * Flattens organizational units into a depth-first list for a tree grid. fetchData loads the units
 * and, for each unit with no parent, appends it to rootTrees and calls deal. deal recursively
 * appends every unit whose parent id matches, so each subtree follows its root. The collected
 * units then get id, pid, checked and expanded keys, and only pid and id are registered for field
 * sync. rootTrees is the accumulator that fetchData and deal share.
 */
package com.quaralia.docs.datagrid;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.base.Field;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("pagertreeaction")
@Scope("request")
/**
 * 1、树形表格绑定数据细节 2、数据表格内部嵌套pagertree。
 */
public class PagertreeAction extends BaseController
{
    private DataGridModel<FrameOu> ouGrid;

    public List<FrameOu> rootTrees = new ArrayList<FrameOu>();

    public List<FrameOu> rootTrees1 = new ArrayList<FrameOu>();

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
                    // The row count is the size of the loaded list and is set before flattening. A
                    // unit whose parent id points outside the list is never reached from a root,
                    // so it is left out of the returned rows.
                    List<FrameOu> lists = ouService.listOUByGuid("", 4);
                    this.setRowCount(lists.size());
                    for (FrameOu tree : lists) {
                        if (tree.getParentOuguid() == null) {
                            rootTrees.add(tree);
                            deal(tree, lists);
                        }
                    }
                    // pid copies the parent id, so roots keep a null pid. Both checked and
                    // expanded start false.
                    for (FrameOu ou : rootTrees) {
                        ou.put("id", ou.getOuguid());
                        ou.put("pid", ou.getParentOuguid());
                        ou.put("checked", false);
                        ou.put("expanded", false);
                    }

                    // Only pid and id go into the allowed field sync set; the checked and expanded
                    // keys are not listed.
                    Set<Field> fieldSet = new HashSet<Field>();
                    fieldSet.add(new Field("pid"));
                    fieldSet.add(new Field("id"));
                    setAllowFieldSyncSet(fieldSet);

                    return rootTrees;
                }

            };
        }
        return ouGrid;
    }

    // 递归思想
    public void deal(FrameOu node, List<FrameOu> ListOU) {

        // For node, scans the whole list, appends each direct child, and then recurses into that
        // child. For example, root A with children B and C, where B has child D, yields A, B, D,
        // C.
        for (FrameOu t : ListOU) {
            if (t.getParentOuguid() != null && t.getParentOuguid().equals(node.getOuguid())) {
                rootTrees.add(t);
                deal(t, ListOU);
            }
        }
    }

}
