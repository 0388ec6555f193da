// Stand-in for the framework's CodeItems: a row of code_items, one item of a code list.
package com.quaralia.frame.service.metadata.code.entity;

import com.quaralia.core.grammar.Record;

public class CodeItems extends Record
{
    private static final long serialVersionUID = 1L;

    public String getItemText() {
        return getStr("itemtext");
    }

    public String getItemValue() {
        return getStr("itemvalue");
    }
}
