// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by any registry): no-op, nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
