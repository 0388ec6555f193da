// Stand-in for the framework's ExtValue: marks a getter whose value a control takes as an extra setting.
package com.quaralia.core.dto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExtValue
{
}
