/*
 * Declares eight callbacks named and typed like the Android activity lifecycle methods, so one
 * object can receive each of them.
 */
package com.lordemex.moover.api.Bindings;

import android.os.Bundle;

public interface ActivityBinding {
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onSaveInstanceState(Bundle outState);
    void onRestart();
}
