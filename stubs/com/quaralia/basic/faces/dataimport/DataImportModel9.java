// Stand-in for the framework's DataImportModel9: an Excel import through an upload control; the host serves it.
package com.quaralia.basic.faces.dataimport;

import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.core.utils.excel.parser.ExcelParser;
import com.quaralia.core.utils.excel.parser.ExcelRowParserHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DataImportModel9
{
    private final ImportExcelHandler handler;
    private final FileUploadModel9 uploadModel = new FileUploadModel9(null);

    public DataImportModel9(ImportExcelHandler handler) {
        this.handler = handler;
    }

    public FileUploadModel9 getUploadModel() {
        return uploadModel;
    }

    /** Hands every row of each workbook to the handler, then refreshes; the messages it gave. */
    public List<String> importFiles(List<AttachStorage> files) throws IOException {
        List<String> messages = new ArrayList<>();
        for (AttachStorage file : files) {
            File workbook = File.createTempFile("import", "." + StringUtils.substringAfterLast(file.getAttachFileName(), "."));
            try {
                Files.copy(file.getIn(), workbook.toPath(), StandardCopyOption.REPLACE_EXISTING);
                new ExcelParser(workbook.getPath(), new ExcelRowParserHandler() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public boolean parserExcelRowData(String fileName, String sheetName, int sheet, int curRow,
                            int totalRows, Object[] data) {
                        String message = handler.saveExcelData(file.getAttachFileName(), sheetName, sheet, curRow,
                                totalRows, data);
                        if (message != null) {
                            messages.add(message);
                        }
                        return false;
                    }
                }).parseExcel();
            }
            finally {
                workbook.delete();
            }
        }
        handler.refreshTable();
        return messages;
    }
}
