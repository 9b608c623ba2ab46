package com.lordemex.moover.shipping.views.signing.view.sign;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The signature pad of the signing screen: the same pad as the legacy sign screen's.
 */
public class CanvasView extends com.lordemex.moover.shipping.old.sign.CanvasView {

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
