// Stand-in for the framework's ExcelRowParserHandler: takes the rows of a parsed workbook.
package com.quaralia.core.utils.excel.parser;

import java.io.Serializable;

public abstract class ExcelRowParserHandler implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** One row, its cells as text; true stops the parse. */
    public abstract boolean parserExcelRowData(String fileName, String sheetName, int sheet, int curRow,
            int totalRows, Object[] data);
}
