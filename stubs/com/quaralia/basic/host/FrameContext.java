// Part of the host stand-in: gives the framework's static helpers the Spring beans and settings.
package com.quaralia.basic.host;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class FrameContext implements ApplicationContextAware
{
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T bean(Class<T> type) {
        return context.getBean(type);
    }

    public static String setting(String key, String defaultValue) {
        return context.getEnvironment().getProperty(key, defaultValue);
    }
}
