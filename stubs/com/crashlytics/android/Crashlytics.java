// Stand-in for com.crashlytics.android.Crashlytics (not served by any registry): no-op, no crash reports leave the device.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void setUserEmail(String email) {
    }

    public static void setUserName(String name) {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
