/*
 * Declares four activity lifecycle callbacks that the request-token helpers implement to pause,
 * resume and save work.
 */
package com.lordemex.moover.api.Bindings;

import android.os.Bundle;

public interface BaasActivityBinding {
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onSaveInstanceState(Bundle outState);
}
