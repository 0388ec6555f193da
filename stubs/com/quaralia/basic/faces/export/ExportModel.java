// Stand-in for the framework's ExportModel: what an export writes, its columns and its rows.
package com.quaralia.basic.faces.export;

import java.util.ArrayList;
import java.util.List;

public class ExportModel
{
    private final String[] fields;
    private final String[] headers;
    private List<?> data = new ArrayList<>();
    private String outputFileName = "export";
    private int rowCount;

    /** Comma lists of the fields and their column headers, matched by position. */
    public ExportModel(String fields, String headers) {
        this.fields = fields.split(",");
        this.headers = headers.split(",");
    }

    public String[] getFields() {
        return fields;
    }

    public String[] getHeaders() {
        return headers;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public String getOutputFileName() {
        return outputFileName;
    }

    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
