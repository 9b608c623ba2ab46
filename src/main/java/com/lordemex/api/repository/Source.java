/*
 * Values passed to repository calls to pick the backing data source.
 */
package com.lordemex.api.repository;

public enum Source {
    BAAS_BOX, NOSQL
}
