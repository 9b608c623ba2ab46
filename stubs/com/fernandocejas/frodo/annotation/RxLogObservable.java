// Stand-in for Frodo's com.fernandocejas.frodo.annotation.RxLogObservable (not served by any registry): the marker
// annotation only; no weaving plugin logs the observables.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RxLogObservable {
}
