/*
 * Drives the Excel actions with workbooks built in memory. workbook fills a sheet from a grid of
 * strings and returns the file bytes, which upload posts as a file. exported turns a downloaded
 * .xls back into comma-joined lines, so a whole sheet is checked in one list comparison. The
 * parser demo runs through its main method against a file written at the path it reads, and its
 * printed rows are captured by OutputCaptureExtension.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.docs.demo.ExcelParserdemoAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletResponse;

/** Excel import, export and the Excel parsing demo. */
@ExtendWith(OutputCaptureExtension.class)
class ExcelTest extends ActionTestBase
{
    /**
     * Takes ownership of the workbook and closes it through try-with-resources. Every cell is
     * written as a string, so "30" arrives as text, not as a number.
     */
    private static byte[] workbook(Workbook workbook, String[][] rows) throws Exception {
        try (workbook) {
            Sheet sheet = workbook.createSheet("人员");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                // Rows may differ in length, and an empty string still creates a cell.
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** The sheet's rows as text, a row a line. */
    private static List<String> exported(MockHttpServletResponse response) throws Exception {
        List<String> lines = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        // The response is read with HSSFWorkbook, so it must be in .xls format; an .xlsx body
        // would fail to parse.
        try (Workbook workbook = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // DataFormatter returns the text a cell shows, so a numeric 1 reads "1" rather
                // than "1.0".
                row.forEach(cell -> cells.add(formatter.formatCellValue(cell)));
                lines.add(String.join(",", cells));
            }
        }
        return lines;
    }

    @Test
    void webuploaderImportFillsTheGridFromTheWorkbook() throws Exception {
        // The grid starts empty, before anything is imported.
        assertEquals(0, call("webuploaderdaoruaction/getDataGridData").getJSONObject("return").getIntValue("total"));
        byte[] xlsx = workbook(new XSSFWorkbook(), new String[][] {{"姓名", "年龄" }, {"张三", "30" }, {"李四", "" } });
        JSONObject answer = json(perform(upload("webuploaderdaoruaction/getDataImportModel", "people.xlsx",
                "application/octet-stream", xlsx))).getJSONObject("return");
        // The first sheet row becomes the column model, with each header text serving as both
        // field and header.
        JSONArray columns = answer.getJSONObject("extraDatas").getJSONArray("datas");
        assertEquals("姓名", columns.getJSONObject(0).getString("field"));
        assertEquals("年龄", columns.getJSONObject(1).getString("header"));
        // The next getDataGridData serves the imported rows keyed by header text, and the empty
        // cell comes back as an empty string.
        JSONObject page = call("webuploaderdaoruaction/getDataGridData").getJSONObject("return");
        assertEquals(2, page.getIntValue("total"));
        assertEquals("30", page.getJSONArray("data").getJSONObject(0).getString("年龄"));
        assertEquals("", page.getJSONArray("data").getJSONObject(1).getString("年龄"));
    }

    @Test
    void dataExportPagesTheOuUsersAndExportsThemWithNames() throws Exception {
        // total counts both users of the OU even though pageSize is 1.
        JSONObject page = call("dataexportaction/getDataGridData", "pageSize", "1").getJSONObject("return");
        assertEquals(2, page.getIntValue("total"));
        MockHttpServletResponse file = send("dataexportaction/getExportModel");
        assertEquals("application/vnd.ms-excel", file.getContentType());
        // The export holds a header row and then both users in ordernumber order, regardless of
        // the grid's paging.
        assertEquals(List.of("用户名称,部门名称,排序", "管理员,开发部,1", "王五,开发部,4"), exported(file));
    }

    @Test
    void dataExportCustomExportsEveryCategory() throws Exception {
        MockHttpServletResponse file = send("dataexportcustomaction/export");
        // The file name is sent in Content-Disposition as percent-encoded UTF-8.
        assertTrue(file.getHeader("Content-Disposition").contains("%E8%87%AA%E5%AE%9A%E4%B9%89%E5%AF%BC%E5%87%BA.xls"));
        // A header row, then one row per category; the seed data holds one category.
        assertEquals(List.of("名称", "邮件设置"), exported(file));
    }

    @Test
    void excelParserDemoLogsEachRowOfTheWorkbookItNames(CapturedOutput output) throws Exception {
        // The demo reads this fixed path, so the workbook is written there first and deleted in
        // finally. The test only passes where that path can be created.
        Path xls = Path.of("f:\\行项目报价.xls");
        Files.write(xls, workbook(new HSSFWorkbook(), new String[][] {{"项目", "报价" }, {"服务器", "9000" } }));
        try {
            ExcelParserdemoAction.main(new String[0]);
        }
        finally {
            Files.delete(xls);
        }
        // Only substrings of stdout are checked, so other printed lines don't matter. Row
        // numbering starts at 0.
        assertTrue(output.getOut().contains("第0行数据：-----------》报价"));
        assertTrue(output.getOut().contains("第1行数据：-----------》服务器"));
    }
}
