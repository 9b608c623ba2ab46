/*
 * Declares only the two callbacks needed to restore and save instance state.
 */
package com.lordemex.moover.api.Bindings;

import android.os.Bundle;

public interface InstanceStateBinding {
    void onCreate(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
}
