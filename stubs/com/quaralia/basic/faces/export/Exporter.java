// Stand-in for the framework's Exporter: writes an ExportModel as an .xls download, on POI.
package com.quaralia.basic.faces.export;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.core.grammar.Record;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Exporter
{
    /** A header row, then a row per record, each field read from the record ignoring case. */
    public static void export(HttpServletResponse response, ExportModel model) throws IOException {
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            for (int i = 0; i < model.getHeaders().length; i++) {
                header.createCell(i).setCellValue(model.getHeaders()[i]);
            }
            int rowIndex = 1;
            for (Object item : model.getData()) {
                Record record = new Record();
                record.putAll((JSONObject) JSON.toJSON(item));
                Row row = sheet.createRow(rowIndex++);
                for (int i = 0; i < model.getFields().length; i++) {
                    String value = record.getStr(model.getFields()[i].trim());
                    row.createCell(i).setCellValue(value == null ? "" : value);
                }
            }
            String fileName = URLEncoder.encode(model.getOutputFileName() + ".xls", StandardCharsets.UTF_8);
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + fileName.replace("+", "%20"));
            workbook.write(response.getOutputStream());
        }
    }
}
