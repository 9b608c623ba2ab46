/*
 * View given sender and consignee names and addresses, each as a separate string.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

public interface DoubleSpeditionPointView extends BaseView{
    void setSenderName(String senderName);
    void setSenderAddress(String senderAddress);
    void setConsigneeName(String consigneeName);
    void setConsigneeAddress(String consigneeAddress);
}
