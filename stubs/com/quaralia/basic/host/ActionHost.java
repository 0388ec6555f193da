// Stand-in for the framework's host: serves the request-scoped actions over HTTP at
// /rest/{action}/{cmd} and answers in JSON, and draws the verify-code image at /verifycode.
package com.quaralia.basic.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.quaralia.basic.controller.BaseController;
import com.quaralia.basic.controller.RequestContext;
import com.quaralia.basic.faces.dataimport.DataImportModel9;
import com.quaralia.basic.faces.export.ExportModel;
import com.quaralia.basic.faces.export.Exporter;
import com.quaralia.basic.faces.fileupload.AttachStorage;
import com.quaralia.basic.faces.fileupload.FileUploadModel9;
import com.quaralia.basic.faces.fileupload.MultipartRequest;
import com.quaralia.basic.faces.tree.LazyTreeModal9;
import com.quaralia.basic.faces.tree.TreeData;
import com.quaralia.core.dto.base.Field;
import com.quaralia.core.dto.base.TreeNode;
import com.quaralia.core.dto.model.DataGridModel;
import com.quaralia.core.dto.model.TreeModel;
import com.quaralia.core.grammar.Record;
import com.quaralia.core.utils.date.EpointDateUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("frameActionHost")
public class ActionHost
{
    private static final String PAGE_LOAD = "page_load";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    @Autowired
    private ApplicationContext context;

    private final SecureRandom random = new SecureRandom();

    @RequestMapping("/rest/{action}/{cmd}")
    public void serve(@PathVariable String action, @PathVariable String cmd, HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        try {
            if (!context.containsBean(action) || context.isSingleton(action)
                    || context.findAnnotationOnBean(action, RestController.class) == null) {
                answer(response, 404, "no action " + action);
                return;
            }
            HttpServletRequest req = ServletFileUpload.isMultipartContent(request) ? new MultipartRequest(request)
                    : request;
            RequestContext requestContext = new RequestContext(req, response, cmd);
            Object bean = context.getBean(action);
            List<String> params = req.getParameter("cmdParams") == null ? Collections.emptyList()
                    : JSON.parseArray(req.getParameter("cmdParams"), String.class);
            Method method = PAGE_LOAD.equals(cmd) ? null : findMethod(bean, cmd, params.size());
            if (!PAGE_LOAD.equals(cmd) && method == null) {
                answer(response, 404, "no method " + cmd + " with " + params.size() + " arguments in " + action);
                return;
            }
            BaseController controller = bean instanceof BaseController ? (BaseController) bean : null;
            String refusal = controller == null ? null : controller.authorize(cmd);
            if (StringUtils.isNotBlank(refusal)) {
                answer(response, 403, refusal);
                return;
            }
            bean.getClass().getMethod("pageLoad").invoke(bean);
            bindParameters(bean, req);
            Object result = null;
            if (method != null) {
                result = serveModel(bean, method.invoke(bean, arguments(bean, method, params)), req, requestContext);
            }
            if (requestContext.isRequestComplete()) {
                return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("controls", controls(bean));
            body.put("custom", controller == null ? new HashMap<>() : controller.getCallbackParams());
            body.put("return", result);
            response.setContentType("application/json;charset=UTF-8");
            response.getOutputStream().write(JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8));
        }
        catch (InvocationTargetException e) {
            answer(response, 500, String.valueOf(e.getCause().getMessage()));
        }
        catch (Exception e) {
            answer(response, 500, String.valueOf(e.getMessage()));
        }
    }

    /** A random 4-character code as a PNG, kept in the session under "verifycodevalue" + name. */
    @GetMapping("/verifycode")
    public void verifyCode(@RequestParam(defaultValue = "verifyCode") String name, HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        request.getSession(true).setAttribute("verifycodevalue" + name, code.toString());
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 18, 22);
        }
        g.dispose();
        response.setContentType("image/png");
        ImageIO.write(image, "png", response.getOutputStream());
    }

    private static void answer(HttpServletResponse response, int status, String text) throws IOException {
        response.setStatus(status);
        response.setContentType("text/plain;charset=UTF-8");
        response.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The public method named cmd that takes that many texts (and any export model). */
    private static Method findMethod(Object bean, String cmd, int textCount) {
        for (Method method : bean.getClass().getMethods()) {
            long texts = Arrays.stream(method.getParameterTypes()).filter(t -> t != ExportModel.class).count();
            if (method.getName().equals(cmd) && texts == textCount) {
                return method;
            }
        }
        return null;
    }

    private static Object[] arguments(Object bean, Method method, List<String> params) throws ReflectiveOperationException {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == ExportModel.class ? modelOf(bean, ExportModel.class, null) : params.get(next++);
        }
        return args;
    }

    /** The action's own model of that type, from its getter (the one named where there are several). */
    private static <T> T modelOf(Object bean, Class<T> type, String name) throws ReflectiveOperationException {
        for (Method method : bean.getClass().getMethods()) {
            if (type.isAssignableFrom(method.getReturnType()) && method.getParameterCount() == 0
                    && (name == null || method.getName().equalsIgnoreCase(name)
                            || method.getName().equalsIgnoreCase("get" + name))) {
                return type.cast(method.invoke(bean));
            }
        }
        throw new IllegalStateException("the action has no " + type.getSimpleName());
    }

    /** Sets each parameter that names a writable property (ignoring case) through its setter. */
    private static void bindParameters(Object bean, HttpServletRequest req) throws ReflectiveOperationException,
            IntrospectionException {
        Map<String, PropertyDescriptor> writable = new HashMap<>();
        for (PropertyDescriptor property : properties(bean)) {
            if (property.getWriteMethod() != null) {
                writable.put(property.getName().toLowerCase(Locale.ROOT), property);
            }
        }
        for (Map.Entry<String, String[]> param : req.getParameterMap().entrySet()) {
            PropertyDescriptor property = writable.get(param.getKey().toLowerCase(Locale.ROOT));
            if (property != null) {
                Object value = convert(param.getValue()[0], property.getPropertyType());
                if (value != null || !property.getPropertyType().isPrimitive()) {
                    property.getWriteMethod().invoke(bean, value);
                }
            }
        }
    }

    private static Object convert(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        if (StringUtils.isBlank(text)) {
            return null;
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text.trim());
        }
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text.trim());
        }
        if (type == Date.class) {
            String pattern = text.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            Date date = EpointDateUtil.convertString2Date(text.trim(), pattern);
            if (date == null) {
                throw new IllegalArgumentException("not a date: " + text);
            }
            return date;
        }
        return null;
    }

    /** The readable properties a page binds and shows: texts, numbers, flags, dates and records. */
    private static Map<String, Object> controls(Object bean) throws ReflectiveOperationException,
            IntrospectionException {
        Map<String, Object> controls = new LinkedHashMap<>();
        for (PropertyDescriptor property : properties(bean)) {
            Class<?> type = property.getPropertyType();
            if (property.getReadMethod() != null && type != null && (type == String.class || type == Date.class
                    || Number.class.isAssignableFrom(type) || Record.class.isAssignableFrom(type)
                    || type == Boolean.class || (type.isPrimitive() && type != void.class && type != char.class))) {
                controls.put(property.getName(), property.getReadMethod().invoke(bean));
            }
        }
        return controls;
    }

    private static PropertyDescriptor[] properties(Object bean) throws IntrospectionException {
        Class<?> stop = bean instanceof BaseController ? BaseController.class : Object.class;
        return Introspector.getBeanInfo(bean.getClass(), stop).getPropertyDescriptors();
    }

    /** Serves a model that a cmd returns, as the page's control asks; any other value as it is. */
    private Object serveModel(Object bean, Object result, HttpServletRequest req, RequestContext requestContext)
            throws Exception {
        if (result instanceof DataGridModel) {
            return serveGrid((DataGridModel<?>) result, req);
        }
        if (result instanceof TreeModel) {
            TreeNode node = null;
            if (req.getParameter("id") != null) {
                node = new TreeNode();
                node.setId(req.getParameter("id"));
                node.setSearchCondition(req.getParameter("searchCondition"));
            }
            return ((TreeModel) result).fetch(node);
        }
        if (result instanceof LazyTreeModal9) {
            LazyTreeModal9 tree = (LazyTreeModal9) result;
            if (req.getParameter("selectGuid") != null) {
                tree.onLazyNodeSelect(new TreeData(req.getParameter("selectGuid")));
                return null;
            }
            return tree.fetch(req.getParameter("id"));
        }
        List<AttachStorage> files = req instanceof MultipartRequest ? ((MultipartRequest) req).getFiles()
                : new ArrayList<>();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (result instanceof FileUploadModel9) {
            FileUploadModel9 upload = (FileUploadModel9) result;
            answer.put("attachGuids", upload.save(files));
            answer.put("extraDatas", upload.getExtraDatas());
            return answer;
        }
        if (result instanceof DataImportModel9) {
            DataImportModel9 dataImport = (DataImportModel9) result;
            answer.put("messages", dataImport.importFiles(files));
            answer.put("extraDatas", dataImport.getUploadModel().getExtraDatas());
            return answer;
        }
        if (result instanceof ExportModel) {
            ExportModel export = (ExportModel) result;
            List<?> rows = modelOf(bean, DataGridModel.class, req.getParameter("grid")).fetchData(0,
                    Integer.MAX_VALUE, req.getParameter("sortField"), req.getParameter("sortOrder"));
            export.setData(rows);
            export.setRowCount(rows.size());
            requestContext.setRequestComplete(true);
            Exporter.export(requestContext.getRes(), export);
            return null;
        }
        return result;
    }

    /** A page of rows, {"data", "total"}; with expandRow, the children of that row, {"data"}. */
    private static Map<String, Object> serveGrid(DataGridModel<?> grid, HttpServletRequest req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String expandRow = req.getParameter("expandRow");
        if (expandRow != null) {
            answer.put("data", syncFields(grid, grid.fetchChildrenData(JSON.parseObject(expandRow)), req));
            return answer;
        }
        int pageIndex = Integer.parseInt(StringUtils.defaultIfBlank(req.getParameter("pageIndex"), "0"));
        int pageSize = Integer.parseInt(StringUtils.defaultIfBlank(req.getParameter("pageSize"), "10"));
        List<?> rows = grid.fetchData(pageIndex * pageSize, pageSize, req.getParameter("sortField"),
                req.getParameter("sortOrder"));
        answer.put("data", syncFields(grid, rows, req));
        answer.put("total", grid.getRowCount());
        return answer;
    }

    /** Where the page names its columns in fields, each row keeps only those and the allowed keys. */
    private static List<?> syncFields(DataGridModel<?> grid, List<?> rows, HttpServletRequest req) {
        String fields = req.getParameter("fields");
        if (fields == null || grid.isIgnoreFieldSync()) {
            return rows;
        }
        Set<String> keep = new HashSet<>();
        for (String field : fields.split(",")) {
            keep.add(field.trim().toLowerCase(Locale.ROOT));
        }
        for (Field field : grid.getAllowFieldSyncSet()) {
            keep.add(field.getName().toLowerCase(Locale.ROOT));
        }
        List<JSONObject> synced = new ArrayList<>();
        for (Object row : rows) {
            JSONObject kept = new JSONObject(true);
            ((JSONObject) JSON.toJSON(row)).forEach((key, value) -> {
                if (keep.contains(key.toLowerCase(Locale.ROOT))) {
                    kept.put(key, value);
                }
            });
            synced.add(kept);
        }
        return synced;
    }
}
