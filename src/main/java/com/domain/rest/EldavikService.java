/*
 * Empty interface in the REST package; it declares no methods.
 */
package com.domain.rest;

public interface EldavikService {
}
