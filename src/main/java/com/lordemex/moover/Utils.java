/*
 * Small static helpers for views: converting dp to pixels by screen density, mapping the model's
 * Coordinates onto a map LatLng, and detaching a global-layout listener.
 */
package com.lordemex.moover;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.model.LatLng;
import com.lordemex.model.Coordinates;

public class Utils {

    /**
     * Multiplies by the display density. For example, 16 dp at density 2.0 gives 32.0 px, and the
     * result stays a float with no rounding.
     */
    public static float pxFromDp(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, int dp) {
        return pxFromDp(context, dp);
    }

    public static LatLng coordinatesToLatLng(Coordinates coordinates) {
        return new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
