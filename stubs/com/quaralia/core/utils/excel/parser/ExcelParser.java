// Stand-in for the framework's ExcelParser: hands each row of an .xls or .xlsx workbook to a handler, on POI.
package com.quaralia.core.utils.excel.parser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelParser
{
    private final String fileName;
    private final ExcelRowParserHandler handler;

    public ExcelParser(String fileName, ExcelRowParserHandler handler) {
        this.fileName = fileName;
        this.handler = handler;
    }

    /** Every row of every sheet, cells as text and a blank cell as "", until the handler says stop. */
    public void parseExcel() {
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new File(fileName), null, true)) {
            for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
                Sheet sheet = workbook.getSheetAt(s);
                int totalRows = sheet.getLastRowNum() + 1;
                for (int r = 0; r < totalRows; r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    Object[] data = new Object[Math.max(row.getLastCellNum(), 0)];
                    for (int c = 0; c < data.length; c++) {
                        data[c] = formatter.formatCellValue(row.getCell(c));
                    }
                    if (handler.parserExcelRowData(fileName, sheet.getSheetName(), s, r, totalRows, data)) {
                        return;
                    }
                }
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
