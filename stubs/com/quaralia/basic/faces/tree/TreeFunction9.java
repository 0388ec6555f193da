// Stand-in for the framework's TreeFunction9: the data behind a tree node.
package com.quaralia.basic.faces.tree;

import com.quaralia.core.dto.base.TreeNode;

public class TreeFunction9
{
    /** Null for no node, else the data whose objectGuid is the node's id. */
    public static TreeData getData(TreeNode node) {
        return node == null ? null : new TreeData(node.getId());
    }
}
