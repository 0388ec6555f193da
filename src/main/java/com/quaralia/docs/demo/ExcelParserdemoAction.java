/*
 * Demonstrates row-by-row Excel parsing through a callback handler; the page action itself does
 * nothing on load. main() builds an anonymous ExcelRowParserHandler that logs every cell of each
 * row it is given. It then passes that handler and a fixed local file path to ExcelParser and
 * starts the parse.
 */
package com.quaralia.docs.demo;

import com.quaralia.core.utils.excel.parser.ExcelParser;
import com.quaralia.core.utils.excel.parser.ExcelRowParserHandler;
import com.quaralia.core.utils.log.LogUtil;

import org.slf4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * excel解析demo（<font color="red">主要是excel大数据量解析</font>）
 * 
 */
@RestController("excelparserdemoaction")
@Scope("request")
public class ExcelParserdemoAction
{

    private static transient Logger logger = LogUtil.getSLF4JLog(ExcelParserdemoAction.class);

    public void pageLoad() {

    }

    public static void main(String[] args) {
        ExcelRowParserHandler handler = new ExcelRowParserHandler()
        {

            private static final long serialVersionUID = -2683369794306881283L;

            // Called with the sheet, the current row index, the row count and that row's values.
            // It logs each value tagged with the row index and returns false in both branches. A
            // null entry inside data would make item.toString() throw.
            @Override
            public boolean parserExcelRowData(String fileName, String sheetName, int sheet, int curRow, int totalRows,
                    Object[] data) {
                if (data != null) {
                    for (Object item : data) {
                        logger.info("第" + curRow + "行数据：-----------》" + item.toString());
                    }
                    return false;
                }
                return false;
            }
        };

        new ExcelParser("f:\\行项目报价.xls", handler).parseExcel();
    }
}
