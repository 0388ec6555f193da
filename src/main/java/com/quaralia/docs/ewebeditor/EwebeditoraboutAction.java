/*
 * Stores and reloads editor content as a signature row in the Frame_Signature table through the
 * shared CommonDao instance. pageLoad() calls refresh(), which queries rows with SysGuid '1' and
 * copies the first row's content into both content and contentMain. refresh() also tells the page,
 * through the edit callback, whether such a row exists. save() updates that row with the current
 * content, insert() adds a row keyed by '1', and del() deletes by those same fixed keys.
 */
package com.quaralia.docs.ewebeditor;

import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.core.dao.ICommonDao;
import com.quaralia.frame.service.metadata.personalsignature.entity.FrameSignature;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * 编辑器联系互动demo(<font color="red">当前编辑器基于数据库进行交互</font>)
 * 
 * 
 */
@RestController("ewebeditoraboutaction")
@Scope("request")
public class EwebeditoraboutAction extends BaseController implements Serializable
{
    private static final long serialVersionUID = -5346290508591899466L;

    private ICommonDao service = CommonDao.getInstance();

    // 输入框数据
    private String content = "";

    // 取出的数据
    private String contentMain = "";

    public void pageLoad() {
        refresh();
    }

    // 取出“签名表”中已保存的签名
    public void refresh() {
        List<FrameSignature> lst = select();
        // When several rows share the key, only the first is used. With no row, content and
        // contentMain keep their previous values and edit is false.
        if (lst != null && lst.size() > 0) {
            contentMain = lst.get(0).getSignContent();
            content = lst.get(0).getSignContent();
            addCallbackParam("edit", true);
        }
        else {
            addCallbackParam("edit", false);
        }
    }

    // 查询 数据库
    public List<FrameSignature> select() {
        String sql = "SELECT * FROM Frame_Signature where SysGuid='1'";
        return service.findList(sql, FrameSignature.class);
    }

    // 修改并保存签名
    public void update(String SysGuid, String SignContent) {
        // Both values are passed as bind parameters in the order the placeholders appear, content
        // first and then the key.
        String sql = "UPDATE Frame_Signature SET SignContent=? WHERE SysGuid=?";
        service.execute(sql, SignContent, SysGuid);

    }

    // 保存修改的签名
    public void save() {
        // Updates and never inserts, so it changes nothing when no row with SysGuid '1' exists;
        // that row has to be created by insert() first.
        update("1", content);
    }

    // 插入签名
    public void insert() {
        // Builds an entity with SysGuid and UserGuid both set to '1' and inserts it. Calling this
        // again with the same keys tries to add another row under those keys.
        FrameSignature fs = new FrameSignature();
        fs.setSysGuid("1");
        fs.setUserGuid("1");
        fs.setSignContent(content);
        service.insert(fs);
    }

    // 删除签名
    public void del() {
        FrameSignature fs = new FrameSignature();
        fs.setSysGuid("1");
        fs.setUserGuid("1");
        service.delete(fs);
    }

    public String getContentMain() {
        return contentMain;
    }

    public void setContentMain(String contentMain) {
        this.contentMain = contentMain;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
