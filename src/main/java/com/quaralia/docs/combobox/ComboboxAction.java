/*
 * Backs a set of combo boxes: one lists users of the current user's organisation, and three form a
 * grade, class and child cascade built from fixed data. The selected grade and class arrive
 * through setters and steer getclassList and getchildList. Those lists are filled only if
 * gradeinfo, and for children also classinfo, is set before the getters run. pageLoad preselects
 * the logged-in user's guid in notetype. The user list is fetched once per bean instance and
 * cached in userList.
 */
package com.quaralia.docs.combobox;

import com.quaralia.basic.authentication.UserSession;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.core.dto.model.SelectItem;
import com.quaralia.frame.service.organ.user.api.IUserService;
import com.quaralia.frame.service.organ.user.entity.FrameUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

@RestController("comboboxaction")
@Scope("request")
public class ComboboxAction extends BaseController
{
    public String notetype;
    public String gradeinfo;
    public String classinfo;
    public String childinfo;
    private List<FrameUser> userList;
    @Autowired
    private IUserService userService;

    public ComboboxAction()
    {
    }

    public void pageLoad()
    {
        // Preselects the current session user's guid as the initial selection.
        notetype = UserSession.getInstance().getUserGuid();
    }

    public List<FrameUser> getLogTypeList()
    {
        // Cached after the first load, so repeated getter calls in one request reach the service
        // once; an empty list is kept as well, while a null result is fetched again on the next
        // call.
        if (userList == null)
        {
            userList = userService.listUserByOuGuid(UserSession.getInstance().getOuGuid(), null, null, null, false,
                    false, false, 3);
        }
        return userList;
    }

    /**
     * The values "0", "1" and "2" are what gradeinfo receives; only "0" and "1" have classes below
     * them.
     */
    public List<SelectItem> getgradeList()
    {
        List<SelectItem> result = new ArrayList<>();
        result.add(new SelectItem("0", "1年级"));
        result.add(new SelectItem("1", "2年级"));
        result.add(new SelectItem("2", "3年级"));
        return result;
    }

    public List<SelectItem> getclassList()
    {
        List<SelectItem> result = new ArrayList<>();
        // Grade "2", any other value, or null all give an empty class list.
        if (gradeinfo != null)
        {
            if ("0".equals(gradeinfo))
            {
                // Class values "1" and "2" repeat in each grade, so a class is identified only
                // together with gradeinfo.
                result.add(new SelectItem("1", "1年级1班"));
                result.add(new SelectItem("2", "1年级2班"));
            }
            else if ("1".equals(gradeinfo))
            {
                result.add(new SelectItem("1", "2年级1班"));
                result.add(new SelectItem("2", "2年级2班"));
            }
        }
        return result;
    }

    public List<SelectItem> getchildList()
    {
        List<SelectItem> result = new ArrayList<>();
        // Both keys are needed. For example, gradeinfo "0" with classinfo "2" gives the second
        // pair of names. gradeinfo "1" with classinfo "2" gives an empty list, because grade "1"
        // has children only in class "1".
        if (gradeinfo != null)
        {
            if ("0".equals(gradeinfo))
            {
                if ("1".equals(classinfo))
                {
                    result.add(new SelectItem("0", "张三"));
                    result.add(new SelectItem("1", "李四"));
                }
                else if ("2".equals(classinfo))
                {
                    result.add(new SelectItem("0", "张五"));
                    result.add(new SelectItem("1", "丁六"));
                }
            }
            else if ("1".equals(gradeinfo))
            {
                if ("1".equals(classinfo))
                {
                    result.add(new SelectItem("0", "王五"));
                    result.add(new SelectItem("1", "丁九"));
                }
            }
        }
        return result;
    }

    public String getNotetype()
    {
        return notetype;
    }

    public void setNotetype(String notetype)
    {
        this.notetype = notetype;
    }

    public String getGradeinfo()
    {
        return gradeinfo;
    }

    public void setGradeinfo(String gradeinfo)
    {
        this.gradeinfo = gradeinfo;
    }

    public String getClassinfo()
    {
        return classinfo;
    }

    public void setClassinfo(String classinfo)
    {
        this.classinfo = classinfo;
    }

    public String getChildinfo()
    {
        return childinfo;
    }

    public void setChildinfo(String childinfo)
    {
        this.childinfo = childinfo;
    }

}
