package com.lordemex.moover.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lordemex.moover.R;

/**
 * Shows the terms and conditions of the service.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
    }
}
