// Stand-in for the framework's ICodeItemsService: the items of a code list.
package com.quaralia.frame.service.metadata.code.api;

import com.quaralia.frame.service.metadata.code.entity.CodeItems;

import java.util.List;

public interface ICodeItemsService
{
    List<CodeItems> listCodeItemsByCodeName(String codeName);
}
