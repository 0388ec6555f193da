/*
 * Round-trips text through the encryption actions. encrypted posts the text and a key as cmdParams
 * and reads custom.addc. The result is then decrypted either through the decryptgxh action or
 * directly with DataEncryptionUtil, using the same algorithm and key. The report tests read the
 * URL the report demo actions build, and decode the base64 parameter block one of them appends.
 */
package com.quaralia.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quaralia.core.utils.security.DataEncryptionUtil;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/** Encryption and the embedded report pages. */
class EncryptionTest extends ActionTestBase
{
    private static final String SM2_KEY = "1f2e3d4c5b6a79881f2e3d4c5b6a79881f2e3d4c5b6a79881f2e3d4c5b6a7988";

    /**
     * The SM2 action falls back to this key, read from frame.sm2-private-key, when no key is
     * posted.
     */
    @Value("${frame.sm2-private-key}")
    private String defaultSm2Key;

    private String encrypted(String cmd, String text, String key) throws Exception {
        // Text and key are spliced into the JSON array without escaping, so neither may contain a
        // quote or a backslash.
        return custom("encryptdecryptaction/" + cmd, "cmdParams", "[\"" + text + "\",\"" + key + "\"]").getString("addc");
    }

    @Test
    void encryptedTextDecryptsWithTheMatchingKey() throws Exception {
        // With a blank key the action uses its own SM4 key, and decryptgxh with an empty key
        // reverses that.
        String sm4 = encrypted("encryptsm4", "你好 world", " ");
        assertEquals("你好 world", custom("encryptdecryptaction/decryptgxh", "cmdParams", "[\"" + sm4 + "\",\"\"]")
                .getString("jiegxh"));
        String key = "00112233445566778899aabbccddeeff";
        String sm4WithKey = encrypted("encryptsm4", "abc", key);
        // A posted key changes the ciphertext from the default-key result, and decrypting locally
        // with the same key gives the text back.
        assertNotEquals(encrypted("encryptsm4", "abc", ""), sm4WithKey);
        assertEquals("abc", DataEncryptionUtil.getInstanceReversible("SM4", null, key).decryption(sm4WithKey, false));

        // An empty key makes the action encrypt with the configured SM2 key, so defaultSm2Key
        // decrypts the result.
        String sm2 = encrypted("encryptsm2", "abc", "");
        assertEquals("abc", DataEncryptionUtil.getInstanceReversible("SM2", null, defaultSm2Key).decryption(sm2, false));
        String sm2WithKey = encrypted("encryptsm2", "密文", SM2_KEY);
        assertEquals("密文", DataEncryptionUtil.getInstanceReversible("SM2", null, SM2_KEY).decryption(sm2WithKey, false));

        // Text encrypted with a posted key can't be decrypted by decryptgxh with an empty key, and
        // the host answers 500.
        assertEquals(500, send("encryptdecryptaction/decryptgxh", "cmdParams", "[\"" + sm4WithKey + "\",\"\"]")
                .getStatus());
    }

    @Test
    void reportDemoOpensTheDefaultTheRequestedOrThePageReport() throws Exception {
        // All three URLs share this prefix and end with the same user and password; only resid
        // changes.
        String base = "http://localhost:18080/smartbi/vision/openresource.jsp?resid=";
        assertEquals(base + "I402854f8016e1f741f74da03016e22213458116f&user=demo&password=demo-token",
                custom("smartbireportdemoaction/page_load").getString("reporturl"));
        // page_load takes the report id from resid, while pageLoad takes it from inresid.
        assertEquals(base + "R1&user=demo&password=demo-token",
                custom("smartbireportdemoaction/page_load", "resid", "R1").getString("reporturl"));
        assertEquals(base + "R2&user=demo&password=demo-token",
                custom("smartbireportdemoaction/pageLoad", "inresid", "R2").getString("reporturl"));
    }

    @Test
    void reportParamsDemoSendsItsParametersRefreshAndLogin() throws Exception {
        JSONObject answer = call("smartbireportparasdemoaction/page_load");
        assertEquals("demo-token", answer.getJSONObject("controls").getString("token"));
        String url = answer.getJSONObject("custom").getString("reporturl");
        assertTrue(url.endsWith("&refresh=true&user=demo&password=demo-token"));
        // The regex keeps the value of paramsInfoBase64 up to the next &. That value is
        // URL-decoded and then base64-decoded into a JSON array of parameters.
        String params = url.replaceAll(".*paramsInfoBase64=([^&]*).*", "$1");
        String json = new String(Base64.getDecoder().decode(URLDecoder.decode(params, StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        assertEquals("username", JSONObject.parseArray(json).getJSONObject(0).getString("name"));
    }
}
