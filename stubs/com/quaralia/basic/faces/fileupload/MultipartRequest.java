// Stand-in for the framework's MultipartRequest: a multipart request parsed with commons-fileupload,
// its form fields served as parameters and its files kept by field name.
package com.quaralia.basic.faces.fileupload;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class MultipartRequest extends HttpServletRequestWrapper
{
    private final Map<String, String[]> parameters = new LinkedHashMap<>();
    private final Map<String, List<FileItem>> fileParams = new LinkedHashMap<>();

    public MultipartRequest(HttpServletRequest request) throws IOException, FileUploadException {
        super(request);
        parameters.putAll(request.getParameterMap());
        for (FileItem item : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request)) {
            if (item.isFormField()) {
                parameters.put(item.getFieldName(), new String[] {item.getString(StandardCharsets.UTF_8.name()) });
            }
            else {
                fileParams.computeIfAbsent(item.getFieldName(), name -> new ArrayList<>()).add(item);
            }
        }
    }

    /** The uploaded files by field name. */
    public Map<String, List<FileItem>> getFileParams() {
        return fileParams;
    }

    /** Every uploaded file, in the order sent. */
    public List<AttachStorage> getFiles() {
        List<AttachStorage> files = new ArrayList<>();
        fileParams.values().forEach(items -> items.forEach(
                item -> files.add(new AttachStorage(item.getName(), item.getContentType(), item.get()))));
        return files;
    }

    @Override
    public String getParameter(String name) {
        String[] values = parameters.get(name);
        return values == null ? null : values[0];
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        return Collections.unmodifiableMap(parameters);
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    @Override
    public String[] getParameterValues(String name) {
        return parameters.get(name);
    }
}
