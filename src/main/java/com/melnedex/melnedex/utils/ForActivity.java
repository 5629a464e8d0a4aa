/*
 * Runtime-retained javax.inject qualifier; bindings marked with it stay apart from unmarked ones.
 */
package com.melnedex.melnedex.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
