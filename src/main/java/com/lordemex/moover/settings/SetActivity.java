package com.lordemex.moover.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lordemex.moover.R;

/**
 * Settings: the ringtone of incoming spedition calls, kept under R.string.ringtone_key in the
 * default shared preferences, where GcmIntentService reads it.
 */
public class SetActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
