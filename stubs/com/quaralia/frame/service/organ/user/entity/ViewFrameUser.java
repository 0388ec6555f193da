// Stand-in for the framework's ViewFrameUser: a row of view_frame_user, a user with the name of its OU.
package com.quaralia.frame.service.organ.user.entity;

import com.quaralia.core.grammar.Record;

public class ViewFrameUser extends Record
{
    private static final long serialVersionUID = 1L;
}
