// Stand-in for the framework's LazyTreeModal9: a tree loaded a level at a time; the host serves it.
package com.quaralia.basic.faces.tree;

import com.quaralia.core.dto.base.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class LazyTreeModal9
{
    private final EpointTreeHandler9 handler;
    private String rootName;

    public LazyTreeModal9(EpointTreeHandler9 handler) {
        this.handler = handler;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    /** Called when the page selects a node. */
    public void onLazyNodeSelect(TreeData data) {
    }

    /** No id: the root, named by setRootName, with the top level under it; else the node's children. */
    public List<TreeNode> fetch(String id) {
        if (id != null) {
            return handler.children(id);
        }
        TreeNode root = new TreeNode();
        root.setId("");
        root.setText(rootName);
        root.setExpanded(true);
        List<TreeNode> nodes = new ArrayList<>();
        nodes.add(root);
        nodes.addAll(handler.children(""));
        root.setLeaf(nodes.size() == 1);
        return nodes;
    }
}
