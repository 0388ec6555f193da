// Stand-in for the framework's EncodeUtil: URL encoding in UTF-8.
package com.quaralia.core.utils.code;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtil
{
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
