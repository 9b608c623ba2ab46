/*
 * Names a synchronous CrudInterface of T without adding any methods.
 */
package com.lordemex.api.dataSource;

public interface DataSource<T> extends CrudInterface<T>{

}
