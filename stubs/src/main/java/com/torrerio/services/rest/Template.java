// Stands in for the host's view annotation.
package com.torrerio.services.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Template {
    String name();
}
