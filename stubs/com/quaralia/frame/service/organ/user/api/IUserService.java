// Stand-in for the framework's IUserService: the users of the organisation.
package com.quaralia.frame.service.organ.user.api;

import com.quaralia.database.peisistence.crud.impl.model.PageData;
import com.quaralia.frame.service.organ.user.entity.FrameUser;
import com.quaralia.frame.service.organ.user.entity.ViewFrameUser;

import java.util.List;

public interface IUserService
{
    /**
     * One page of the users of an OU (a blank guid: of every OU), with those of its sub-OUs where
     * includeSubOus is set. The filters are not used by the showcase and are not applied.
     */
    PageData<ViewFrameUser> paginatorUserViewByOuGuid(String ouGuid, String filter1, String filter2, String filter3,
            String filter4, String filter5, int first, int pageSize, String sortField, String sortOrder,
            boolean includeSubOus, boolean option);

    /** The users of the OU. The filters and options are not used by the showcase and are not applied. */
    List<FrameUser> listUserByOuGuid(String ouGuid, String filter1, String filter2, String filter3, boolean option1,
            boolean option2, boolean option3, int option4);
}
