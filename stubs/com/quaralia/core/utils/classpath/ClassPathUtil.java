// Stand-in for the framework's ClassPathUtil: where the compiled classes and the web root lie.
package com.quaralia.core.utils.classpath;

import com.quaralia.basic.host.FrameContext;

import java.io.File;
import java.net.URISyntaxException;

public class ClassPathUtil
{
    /** The folder holding the compiled classes and data.xml, without a trailing separator. */
    public static String getClassesPath() {
        try {
            return new File(ClassPathUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .getAbsolutePath();
        }
        catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web root (setting frame.deploy-war-path), ending in a separator. */
    public static String getDeployWarPath() {
        return new File(FrameContext.setting("frame.deploy-war-path", "src/main/webapp/")).getAbsolutePath()
                + File.separator;
    }
}
