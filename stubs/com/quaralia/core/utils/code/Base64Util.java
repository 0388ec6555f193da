// Stand-in for the framework's Base64Util.
package com.quaralia.core.utils.code;

import java.util.Base64;

public class Base64Util
{
    public static String encode(byte[] content) {
        return Base64.getEncoder().encodeToString(content);
    }
}
