// Stand-in for the framework's tree handler. The showcase uses only tree 3, the organisation tree,
// read through IOuService, so that is the tree this handler serves.
package com.quaralia.basic.faces.tree;

import com.quaralia.basic.host.FrameContext;
import com.quaralia.core.dto.base.TreeNode;
import com.quaralia.frame.service.organ.ou.api.IOuService;
import com.quaralia.frame.service.organ.ou.entity.FrameOu;

import java.util.ArrayList;
import java.util.List;

public class EpointTreeHandler9
{
    /** Only tree 3, the organisation tree, is there to pick. */
    public EpointTreeHandler9(int treeId) {
    }

    /** The OUs right below parentGuid (blank: the top-level OUs), as nodes under parentGuid. */
    public List<TreeNode> children(String parentGuid) {
        IOuService ouService = FrameContext.bean(IOuService.class);
        List<TreeNode> nodes = new ArrayList<>();
        for (FrameOu ou : ouService.listOUByGuid(parentGuid, 1)) {
            TreeNode node = new TreeNode();
            node.setId(ou.getOuguid());
            node.setPid(parentGuid);
            node.setText(ou.getStr("ouname"));
            node.setLeaf(ouService.listOUByGuid(ou.getOuguid(), 1).isEmpty());
            nodes.add(node);
        }
        return nodes;
    }
}
