/*
 * Declares a javax.inject scope annotation kept at runtime, so injectors can read it.
 */
package com.lordemex.moover.DI.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
