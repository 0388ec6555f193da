// Stand-in for the framework's IOuService: the OUs of the organisation.
package com.quaralia.frame.service.organ.ou.api;

import com.quaralia.frame.service.organ.ou.entity.FrameOu;

import java.util.List;

public interface IOuService
{
    FrameOu getOuByOuGuid(String ouGuid);

    /**
     * The OUs below ouGuid, itself left out, down to that many levels; a blank guid starts from the
     * top-level OUs.
     */
    List<FrameOu> listOUByGuid(String ouGuid, int levels);
}
