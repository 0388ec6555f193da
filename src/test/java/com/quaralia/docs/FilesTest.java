/*
 * Exercises the attachment actions end to end. uploaded posts a multipart file and returns the
 * action's return section, attachGuids reads the guids of stored attachments from it, and
 * storedContent fetches the bytes that landed in frame_attach_info so tests can compare them with
 * what was sent. Images are made on the fly by png. Stdout is captured for the office upload
 * action, which prints its query and each authorize call. The download test uploads first and then
 * fetches by guid, taking the download mode either from the request or from frame_config.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.core.utils.classpath.ClassPathUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletResponse;

/** Uploads, downloads and office documents. */
@ExtendWith(OutputCaptureExtension.class)
class FilesTest extends ActionTestBase
{
    /**
     * The UTF-8 bytes of a fixed text, used as file content and compared byte for byte with what
     * is stored and downloaded.
     */
    private static final byte[] TEXT = "附件内容".getBytes(StandardCharsets.UTF_8);

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A black RGB image of the given size; only its dimensions matter to the preview checks.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private JSONObject uploaded(String path, String fileName, String type, byte[] content, String... fields)
            throws Exception {
        return json(perform(upload(path, fileName, type, content, fields))).getJSONObject("return");
    }

    private List<String> attachGuids(JSONObject answer) {
        return answer.getJSONArray("attachGuids").toJavaList(String.class);
    }

    private byte[] storedContent(String column, String value) {
        // column is concatenated into the SQL, so it must be a column name chosen by the test,
        // while the value is bound as a parameter. queryForObject throws unless exactly one row
        // matches.
        return jdbc.queryForObject("select content from frame_attach_info where " + column + " = ?", byte[].class,
                value);
    }

    @Test
    void fileUploadModelsSaveOrPreviewAndDeleteThePicture() throws Exception {
        // getFileUploadModel stores the file and reports its guid.
        JSONObject answer = uploaded("fileuploadaction/getFileUploadModel", "a.txt", "text/plain", TEXT);
        assertEquals("导入文成功！", answer.getJSONObject("extraDatas").getString("msg"));
        assertArrayEquals(TEXT, storedContent("attachguid", attachGuids(answer).get(0)));
        // getFileUploadModel1 stores the file under client guid 222.
        answer = uploaded("fileuploadaction/getFileUploadModel1", "b.txt", "text/plain", TEXT);
        assertEquals("222", jdbc.queryForObject("select cliengguid from frame_attach_info where attachguid = ?",
                String.class, attachGuids(answer).get(0)));

        // getFileUploadModel2 stores nothing and instead answers a data URL holding a scaled-down
        // preview.
        answer = uploaded("fileuploadaction/getFileUploadModel2", "p.png", "image/png", png(400, 300));
        assertTrue(attachGuids(answer).isEmpty());
        String picture = answer.getJSONObject("extraDatas").getString("lblPicture");
        assertTrue(picture.startsWith("data:image/png;base64,"));
        // substring(22) drops the prefix "data:image/png;base64,", which is 22 characters long.
        BufferedImage preview = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(picture.substring(22))));
        // 400x300 shrinks to 120x90, keeping the 4:3 ratio.
        assertEquals(120, preview.getWidth());
        assertEquals(90, preview.getHeight());
        assertEquals("删除成功", custom("fileuploadaction/btnDelPic_Click").getString("msg"));
    }

    @Test
    void accordionSavesAnUploadUnderTheFirstUser() throws Exception {
        JSONObject answer = uploaded("accordionAction/getFileUploadModel", "c.txt", "text/plain", TEXT);
        assertEquals("保存成功", answer.getJSONObject("extraDatas").getString("msg"));
        // The upload is recorded under the first user's guid, ADMIN.
        assertEquals(ADMIN, jdbc.queryForObject("select uploaduserguid from frame_attach_info where attachguid = ?",
                String.class, attachGuids(answer).get(0)));
    }

    @Test
    void ntkoUploadSavesThroughBothModelsAndAuthorizesEachRequest(CapturedOutput output) throws Exception {
        JSONObject answer = uploaded("ntkouploadaction/getFileUploadModel", "d.doc", "application/msword", TEXT);
        assertEquals("ok", answer.getJSONObject("extraDatas").getString("callmsg"));
        assertEquals(1, attachGuids(answer).size());
        assertEquals(1, attachGuids(uploaded("ntkouploadaction/getFileUploadModel2", "e.doc", "application/msword",
                TEXT)).size());
        // page_load prints the query it received. Each request also prints the name of the method
        // being authorized, which the captured output shows for getFileUploadModel2 and for
        // page_load.
        call("ntkouploadaction/page_load", "query", "q-42");
        assertTrue(output.getOut().contains("当前query:q-42"));
        assertTrue(output.getOut().contains("authorize当期验证机制:getFileUploadModel2"));
        assertTrue(output.getOut().contains("authorize当期验证机制:page_load"));
    }

    @Test
    void gaoPaiYiPreviewsAndStoresImages() throws Exception {
        JSONObject answer = uploaded("gaopaiyiaction/getFileUploadModel", "g.png", "image/png", png(60, 60));
        assertTrue(answer.getJSONObject("extraDatas").getString("lblPicture").startsWith("data:image/png;base64,"));

        // uploadImage stores the file under the posted cliengGuid and answers with a bare JSON
        // body, not the usual host envelope.
        MockHttpServletResponse stored = perform(upload("gaopaiyiaction/uploadImage", "h.txt", "text/plain", TEXT,
                "cliengGuid", "gpy-1"));
        assertEquals("{\"customer\":\"success\"}", stored.getContentAsString());
        assertArrayEquals(TEXT, storedContent("cliengguid", "gpy-1"));
        // The count is taken before the next upload, so the test can show that a failing upload
        // stores no row.
        int count = jdbc.queryForObject("select count(*) from frame_attach_info", Integer.class);
        // Without cliengGuid the action answers 500, and the attachment count stays the same.
        assertEquals(500, perform(upload("gaopaiyiaction/uploadImage", "i.txt", "text/plain", TEXT)).getStatus());
        assertEquals(count, jdbc.queryForObject("select count(*) from frame_attach_info", Integer.class));
        assertEquals("成功删除！", custom("gaopaiyiaction/deleteFile").getString("msg"));
    }

    @Test
    void ntkoLoadsAndSavesTheDocumentUnderTheWebRoot() throws Exception {
        // page_load names the document the editor opens.
        assertEquals("blank.doc", custom("ntkoaction/page_load").getString("loadFile"));
        json(perform(upload("ntkoaction/save", "blank.doc", "application/msword", TEXT)));
        // save writes the uploaded bytes to docs/page/js/ntko/blank.doc under the deploy path,
        // which is target/test-webroot/ in these tests.
        assertArrayEquals(TEXT, Files.readAllBytes(Path.of(ClassPathUtil.getDeployWarPath(),
                "docs/page/js/ntko/blank.doc")));
    }

    @Test
    void downloadSendsFilesInlineOnlyForPicturesInOpenAutoMode() throws Exception {
        // Both files go through getFileUploadModel1 so their guids can be fetched back; the text
        // file's non-ASCII name tests the encoded header.
        String text = attachGuids(uploaded("fileuploadaction/getFileUploadModel1", "说明.txt", "text/plain", TEXT)).get(0);
        String picture = attachGuids(uploaded("fileuploadaction/getFileUploadModel1", "p.png", "image/png", png(2, 2)))
                .get(0);
        // A non-picture is sent as an attachment even in openAuto mode, with its name
        // percent-encoded after UTF-8''.
        MockHttpServletResponse file = send("downloadaction/getContent", "attachGuid", text,
                "attach_down_mode", "openAuto");
        assertArrayEquals(TEXT, file.getContentAsByteArray());
        assertEquals("attachment; filename*=UTF-8''%E8%AF%B4%E6%98%8E.txt", file.getHeader("Content-Disposition"));
        // Without a mode, a picture keeps its image content type but still downloads as an
        // attachment.
        assertEquals("image/png", send("downloadaction/getContent", "attachGuid", picture).getContentType());
        assertEquals("attachment; filename*=UTF-8''p.png", send("downloadaction/getContent", "attachGuid", picture)
                .getHeader("Content-Disposition"));
        // The mode is matched ignoring case, so OPENAUTO is enough to show a picture inline.
        assertEquals("inline", send("downloadaction/getContent", "attachGuid", picture, "attach_down_mode", "OPENAUTO")
                .getHeader("Content-Disposition"));
        // The mode can also come from frame_config. The row is deleted in finally so that later
        // requests see no default mode.
        jdbc.update("insert into frame_config (sysguid, configname, configvalue) values ('dm', 'attach_down_mode', 'openAuto')");
        try {
            assertEquals("inline", send("downloadaction/getContent", "attachGuid", picture)
                    .getHeader("Content-Disposition"));
        }
        finally {
            jdbc.update("delete from frame_config where sysguid = 'dm'");
        }
        // An unknown guid still gives status 200, but with no return value.
        assertEquals(null, call("downloadaction/getContent", "attachGuid", "no-such-guid").get("return"));
    }
}
