/*
 * Builds a lazily created tree model for browsing configs. A call with no node returns the whole
 * tree as one flat list, and a call with a node returns the configs that match its search text.
 * The flat list links nodes by id and pid: a fixed root with id "0", each category with pid "0",
 * and each config with its category's guid as pid. Both branches read through the shared baseDao,
 * and only the model itself is kept between calls.
 */
package com.quaralia.docs.tree;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dao.ICommonDao;
import com.quaralia.core.dto.base.TreeNode;
import com.quaralia.core.dto.model.TreeModel;
import com.quaralia.core.utils.string.StringUtil;
import com.quaralia.frame.service.metadata.systemparameters.entity.FrameConfig;
import com.quaralia.frame.service.metadata.systemparameters.entity.FrameConfigCateGory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("filtertreeaction")
@Scope("request")
public class FilterTreeAction extends BaseController implements Serializable {
    private static final long serialVersionUID = -8377565813735780365L;
    /**
     * DAO singleton that both branches of fetch query through.
     */
    private ICommonDao baseDao = CommonDao.getInstance();
    private TreeModel treeModel;

    @Override
    public void pageLoad() {
        
    }

    public TreeModel getTreeModel() {
        // The model is created once per instance, and request scope makes that once per request.
        if (treeModel == null) {
            treeModel = new TreeModel() {
                @Override
                public List<TreeNode> fetch(TreeNode treeNode) {

                    if (treeNode == null) {
                        // Every category becomes a node, whether or not any config belongs to it.
                        List<FrameConfigCateGory> listRoot = baseDao.findList("select * from frame_config_category", FrameConfigCateGory.class);
                        // The join keeps only configs whose category guid exists in the category
                        // table, so no config node points at a missing parent. Only the three
                        // columns that the nodes use are selected.
                        List<FrameConfig> listRoot2 = baseDao.findList("select frame_config.CONFIGNAME,frame_config.sysGuid,frame_config.CATEGORYGUID from frame_config, frame_config_category where frame_config_category.CATEGORYGUID= frame_config.CATEGORYGUID", FrameConfig.class);
                        List<TreeNode> list = new ArrayList<>();
                        TreeNode root = new TreeNode();
                        root.setText("顶级菜单");
                        root.setId("0");
                        root.setPid("-1");
                        list.add(root);

                        // The root is expanded so the client shows the categories at once.
                        root.setExpanded(true);
                        for (int i = 0; i < listRoot.size(); i++) {
                            TreeNode node = new TreeNode();
                            node.setId(listRoot.get(i).getCateGoryGuid());
                            node.setText(listRoot.get(i).getCateGoryName());
                            node.setPid("0");
                            // A category with configs below it can be expanded.
                            node.setLeaf(listRoot2.stream().noneMatch(config -> node.getId().equals(config.getCateGoryGuid())));
                            list.add(node);
                        }
                        // Configs are appended after all categories, so each parent comes before
                        // its children in the list.
                        for (int j = 0; j < listRoot2.size(); j++) {
                            TreeNode node2 = new TreeNode();
                            node2.setId(listRoot2.get(j).getSysGuid());
                            node2.setText(listRoot2.get(j).getConfigName());
                            node2.setPid(listRoot2.get(j).getCateGoryGuid());
                            node2.setLeaf(true);
                            list.add(node2);
                        }
                        return list;
                    }
                    else {
                        // A non-null node with a blank search condition gets this empty list.
                        // Children are never fetched lazily, because the null call already
                        // returned them all.
                        List<TreeNode> listSearch = new ArrayList<>();
                        if (StringUtil.isNotBlank(treeNode.getSearchCondition())) {
                            // Matches configs whose name contains the condition anywhere, for
                            // example "mail" finds "smtp_mail_host". The value is bound as a
                            // parameter.
                            List<FrameConfig> list = baseDao.findList("select * from frame_config where configname like ?", FrameConfig.class, "%" + treeNode.getSearchCondition() + "%");
                            for (int j = 0; j < list.size(); j++) {
                                TreeNode node = new TreeNode();
                                node.setId(list.get(j).getSysGuid());
                                node.setText(list.get(j).getConfigName());
                                // Pid "-1" puts each match at the top level, so search results
                                // show as a flat list with no categories.
                                node.setPid("-1");
                                node.setLeaf(true);
                                listSearch.add(node);
                            }
                            return listSearch;
                        }
                        return listSearch;

                    }
                }
            };
        }
        return treeModel;
    }

}
