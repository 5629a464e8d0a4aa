package com.melnedex.melnedex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Allows one object to exist per user instance.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
