/*
 * Gives the action tests one way to reach the host. send builds a POST to /rest/{path} with form
 * pairs on the test's own MockHttpSession, perform runs any request through MockMvc, and json
 * turns the response into a fastjson object only after asserting status 200. call chains these
 * two, and custom and controls pick out the two sections most assertions read. upload writes a
 * multipart body by hand, so file actions travel the same route. The H2 database stays open for
 * the whole JVM because of DB_CLOSE_DELAY=-1, @Sql runs rows.sql before each test method, and the
 * deploy path points at target/test-webroot/.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Calls the actions through the host as a page does, in one HTTP session per test, on an in-memory
 * database.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:showcase;DB_CLOSE_DELAY=-1",
        "frame.deploy-war-path=target/test-webroot/" })
@AutoConfigureMockMvc
@Sql("/rows.sql")
public abstract class ActionTestBase
{
    // Subclasses compare this guid with the signed-in user held in the session and with the first
    // user the actions load.
    protected static final String ADMIN = "45f0c5f9-cad2-49e6-887d-b38dfcbc23de";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    // Every request of one test shares this session, so state an action keeps there, such as the
    // user or a verify code, carries from one call to the next. Under JUnit's default per-method
    // lifecycle each test gets a new instance and so a new session.
    protected final MockHttpSession session = new MockHttpSession();

    /** POSTs name-value pairs to /rest/{path}. */
    protected MockHttpServletResponse send(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/rest/" + path).session(session);
        // Params are read in pairs: name, value, name, value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name. For example,
        // ("pageSize","2","fields","loginid") adds two params.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return perform(request);
    }

    protected MockHttpServletResponse perform(RequestBuilder request) throws Exception {
        return mvc.perform(request).andReturn().getResponse();
    }

    /** The host's JSON answer, which must come with status 200. */
    protected JSONObject call(String path, String... params) throws Exception {
        return json(send(path, params));
    }

    protected static JSONObject json(MockHttpServletResponse response) throws Exception {
        String body = response.getContentAsString(StandardCharsets.UTF_8);
        // The body is passed as the failure message, so a 500 from a failing action shows the
        // host's error text.
        assertEquals(200, response.getStatus(), body);
        return JSON.parseObject(body);
    }

    protected JSONObject custom(String path, String... params) throws Exception {
        // fastjson returns null here when the answer has no custom section.
        return call(path, params).getJSONObject("custom");
    }

    protected JSONObject controls(String path, String... params) throws Exception {
        return call(path, params).getJSONObject("controls");
    }

    /** A multipart POST of one file named "file", with form fields as name-value pairs. */
    protected MockHttpServletRequestBuilder upload(String path, String fileName, String type, byte[] content,
            String... fields) throws Exception {
        // This boundary must not appear inside any field value or file content, or the server
        // would split the body at that point.
        String boundary = "showcase-boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The file part always comes after every field and is always named file.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(content);
        // The boundary followed by a trailing -- closes the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The builder is returned without being performed. Callers hand it to perform and can
        // still read the raw status and body, not only the JSON.
        return post("/rest/" + path).session(session).contentType("multipart/form-data; boundary=" + boundary)
                .content(body.toByteArray());
    }
}
