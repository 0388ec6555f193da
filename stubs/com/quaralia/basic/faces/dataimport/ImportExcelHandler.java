// Stand-in for the framework's ImportExcelHandler: what an Excel import does with the rows it reads.
package com.quaralia.basic.faces.dataimport;

import java.io.Serializable;

public abstract class ImportExcelHandler implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Takes one row; an answer that is not null is a message for the page. */
    public abstract String saveExcelData(String filename, String sheetName, int sheet, int curRow, int totalRows,
            Object[] data);

    /** Called once every row is read. */
    public abstract void refreshTable();
}
