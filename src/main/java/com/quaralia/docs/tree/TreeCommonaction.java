/*
 * Supplies a lazily loaded module tree whose levels come from the length of module codes, each
 * level adding four characters. A call with no node returns a synthetic root plus its first level.
 * A call with a node returns the direct children of that node's object guid. Child lists come from
 * moduleService, and each child's leaf state is worked out from the same list.
 */
package com.quaralia.docs.tree;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.faces.tree.TreeData;
import com.quaralia.basic.faces.tree.TreeFunction9;
import com.quaralia.core.dto.base.TreeNode;
import com.quaralia.core.dto.model.TreeModel;
import com.quaralia.frame.service.ui.uiset.module.entity.FrameModule;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("treecommonaction")
@Scope("request")
public class TreeCommonaction extends BaseController {
    private TreeModel treeModel;

    @Override
    public void pageLoad() {

    }

    public TreeModel getTreeData() {
        if (treeModel == null) {
            treeModel = new TreeModel() {
                @Override
                public List<TreeNode> fetch(TreeNode treeNode) {
                    // A null result from TreeFunction9 sends the call to the root branch below.
                    TreeData treeData = TreeFunction9.getData(treeNode);
                    List<TreeNode> list = new ArrayList<>();
                    if (treeData != null) {
                        // 获取当前节点信息
                        String objectGuid = treeData.getObjectGuid();     
                        // Fetched once per call. Both the child filter and the grandchild check
                        // below scan this list, so the work grows with the square of its size.
                        List<FrameModule> listRootModule = moduleService.listModuleByCode(objectGuid, null, null, 2);
                        for (int i = 0; i < listRootModule.size(); i++) {
                            int length = listRootModule.get(i).getModuleCode().length();
                            // Keeps direct children only: with objectGuid "0001", the code
                            // "00010002" passes, while "000100020003" is skipped here.
                            if (length == objectGuid.length() + 4) {
                                TreeNode node = new TreeNode();
                                node.setId(listRootModule.get(i).getModuleCode());
                                node.setText(listRootModule.get(i).getModuleName());
                                node.setPid(objectGuid);
                                node.setLeaf(true);
                                // 判断当前模块有无子节点
                                for (int j = 0; j < listRootModule.size(); j++) {
                                    // A code exactly eight characters longer that starts with the
                                    // child's code is a grandchild, for example "000100020003"
                                    // under "00010002". Finding one makes the child expandable,
                                    // and leaf state is judged only from modules in this list.
                                    if(listRootModule.get(j).getModuleCode().length()==objectGuid.length() + 8
                                            && listRootModule.get(j).getModuleCode().startsWith(listRootModule.get(i).getModuleCode())){
                                        node.setLeaf(false);
                                        break;
                                    }
                                }
                                list.add(node);
                            }
                        }
                       return list ;
                    }
                    else {
                        // 获取根节点
                        TreeNode root = new TreeNode();
                        root.setText("所有模块");
                        // The root has an empty id, and its children are fetched right away.
                        root.setId("");
                        root.setPid("-1");
                        list.add(root);
                        root.setExpanded(true);
                        // Passes the root back into fetch so the first level arrives together with
                        // the expanded root in one response.
                        list.addAll(fetch(root));
                    }
                    return list;
                }
            };
        }
        return treeModel;
    }

}
