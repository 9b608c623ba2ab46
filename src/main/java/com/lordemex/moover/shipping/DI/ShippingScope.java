/*
 * Scope annotation; Dagger keeps one instance of each marked binding per scoped component.
 */
package com.lordemex.moover.shipping.DI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ShippingScope {
}
