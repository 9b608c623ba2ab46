/*
 * Extends the drawing canvas so that each lifted touch publishes the canvas bitmap as bytes
 * through a subject, which callers read as an observable.
 */
package com.lordemex.moover.shipping.views.signing.view.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class RxCanvasView extends CanvasView {

    /**
     * BehaviorSubject keeps only the newest snapshot and replays it to late subscribers; before
     * the first stroke ends, subscribers get nothing.
     */
    private Subject<byte[], byte[]> bitmapAsBiteArray = BehaviorSubject.create();

    public RxCanvasView(final Context context) {
        super(context);
    }

    public RxCanvasView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RxCanvasView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onActionUp(final MotionEvent event) {
        super.onActionUp(event);
        // super.onActionUp runs first, so the bytes include the stroke just finished.
        bitmapAsBiteArray.onNext(super.getBitmapAsByteArray());
    }


    public Observable<byte[]> observeBitmapAsByteArray() {
        return bitmapAsBiteArray;
    }
}
