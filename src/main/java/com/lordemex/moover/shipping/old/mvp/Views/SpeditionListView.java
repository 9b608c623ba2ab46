/*
 * View that receives a list of Spedition objects to display.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

import com.lordemex.model.Spedition;

import java.util.List;

public interface SpeditionListView extends BaseView {
    void setSpeditions(List<Spedition> speditions);
}
