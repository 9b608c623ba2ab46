/*
 * View for one point, set with a name, an address and a status.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

public interface SingleSpeditionPointView extends BaseView{
    void setName(String name);
    void setAddress(String address);
    void setStatus(String status);
}
