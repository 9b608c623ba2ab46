/*
 * Empty marker type that most view interfaces in this package extend.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

public interface BaseView {
}
