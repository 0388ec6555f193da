// Stand-in for the framework's TreeModel: the nodes of a tree control; the host serves it.
package com.quaralia.core.dto.model;

import com.quaralia.core.dto.base.TreeNode;

import java.util.List;

public abstract class TreeModel
{
    /** The nodes of a first load (node null), else those below the node or matching its search. */
    public abstract List<TreeNode> fetch(TreeNode node);
}
