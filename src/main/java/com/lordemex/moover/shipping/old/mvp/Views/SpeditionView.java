/*
 * View given a price, a date, a time and notes, all as strings.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

public interface SpeditionView extends BaseView {
    void setPrice(String price);
    void setDate(String date);
    void setTime(String time);
    void setNotes(String notes);
}
