// Stand-in for the framework's LogUtil, on slf4j.
package com.quaralia.core.utils.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil
{
    public static Logger getSLF4JLog(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz);
    }
}
