/*
 * A View that records touch strokes into one Path and redraws the whole path over a solid base
 * colour on each invalidate. onTouchEvent extends the path, onDraw paints it, and
 * getBitmapAsByteArray renders the view into an offscreen bitmap and encodes it. Subclasses can
 * override onActionUp to react after each stroke.
 */
package com.lordemex.moover.shipping.old.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Signature pad: finger strokes are drawn over a base colour, and the drawing is given back as PNG bytes.
 */
public class CanvasView extends View {

    /**
     * One path holds every stroke drawn so far; no method here resets it, so each stroke begins
     * with moveTo and is added to the earlier ones.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseColor = Color.WHITE;

    public CanvasView(Context context) {
        this(context, null);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Round joins and caps keep corners and stroke ends smooth; the width is 3 pixels until
        // setPaintStrokeWidth changes it.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
    }

    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    public void setPaintStrokeColor(int color) {
        // Takes effect at the next redraw and applies to the whole path, earlier strokes included,
        // since one Paint draws everything.
        paint.setColor(color);
    }

    public void setPaintStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base colour is painted first on every frame, so the path lies on top of it.
        canvas.drawColor(baseColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                onActionUp(event);
                break;
            default:
                // Other actions, such as cancel or a second pointer, are not consumed and cause no
                // redraw.
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
        // that follow.
        return true;
    }

    /**
     * Called when a stroke ends.
     */
    protected void onActionUp(MotionEvent event) {
    }

    public byte[] getBitmapAsByteArray() {
        // Each size is at least 1 because createBitmap rejects a zero width or height, which is
        // the case before the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
