package com.quaralia.docs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the showcase: Spring creates the actions under com.quaralia and the host serves them.
 */
@SpringBootApplication(scanBasePackages = "com.quaralia")
public class DocsApplication
{
    public static void main(String[] args) {
        SpringApplication.run(DocsApplication.class, args);
    }
}
