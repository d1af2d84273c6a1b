/*
 * Stand-in for Let (runtime permissions; not served here). The library weaves this mark into the
 * method at build time; no weaving runs here, so the mark only names the permissions that
 * Let.handle calls the method back for once they are granted.
 */
package com.canelmas.let;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AskPermission {
    String[] value();
}
