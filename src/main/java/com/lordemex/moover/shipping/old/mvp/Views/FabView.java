/*
 * Button view taking a click listener and a drawable; it does not extend BaseView.
 */
package com.lordemex.moover.shipping.old.mvp.Views;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface FabView {
    void setClickListener(View.OnClickListener listener);
    void setFabImage(Drawable image);
}
