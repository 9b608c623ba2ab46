/*
 * Hosts the list of free speditions. It sets up the toolbar as the action bar with back navigation
 * and places the list fragment into the layout's container.
 */
package com.lordemex.moover.idleSpeditions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;

import org.androidannotations.annotations.EActivity;

@EActivity
public class PendingSpeditionsActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_speditions);

        // Must come after setContentView, because the toolbar is looked up in the layout that call
        // installs; mToolbar is null until then.
        ButterKnife.inject(this);
        mToolbar.setTitle("Spedizioni libere");
        setSupportActionBar(mToolbar);


        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The replace runs on every onCreate, so after a configuration change a fresh fragment
        // replaces the one the fragment manager restored.
        PendingSpeditionsActivityFragment frag = PendingSpeditionsActivityFragment_.builder().build();
        getSupportFragmentManager().beginTransaction().replace(R.id.container,frag).commit();
    }
}
