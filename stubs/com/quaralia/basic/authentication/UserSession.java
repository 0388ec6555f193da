// Stand-in for the framework's UserSession: the signed-in user of the HTTP session. Sign-in is not
// rebuilt: a new session is signed in as the frame_user row that the setting frame.user-guid names.
package com.quaralia.basic.authentication;

import com.quaralia.authenticator.identity.Authenticator;
import com.quaralia.basic.host.FrameContext;
import com.quaralia.core.dao.CommonDao;
import com.quaralia.frame.service.organ.user.entity.FrameUser;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpSession;

public class UserSession implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final String SESSION_KEY = UserSession.class.getName();

    private String userGuid;
    private String displayName;
    private String ouGuid;
    private String ip;
    private String mac;

    public static UserSession getInstance() {
        HttpSession session = Authenticator.getSession();
        UserSession user = (UserSession) session.getAttribute(SESSION_KEY);
        if (user == null) {
            user = new UserSession();
            user.userGuid = FrameContext.setting("frame.user-guid", null);
            List<FrameUser> rows = CommonDao.getInstance().findList("select * from frame_user where userguid = ?",
                    FrameUser.class, user.userGuid);
            if (!rows.isEmpty()) {
                user.displayName = rows.get(0).getDisplayName();
                user.ouGuid = rows.get(0).getStr("ouguid");
            }
            session.setAttribute(SESSION_KEY, user);
        }
        return user;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOuGuid() {
        return ouGuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
