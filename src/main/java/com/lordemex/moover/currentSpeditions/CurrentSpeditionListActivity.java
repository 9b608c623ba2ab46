/*
 * Shows the list of ongoing shipments. It sets the layout, binds the toolbar, makes it the action
 * bar with back navigation, and places the list fragment in the container.
 */
package com.lordemex.moover.currentSpeditions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;

import org.androidannotations.annotations.EActivity;

@EActivity
public class CurrentSpeditionListActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar) Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_spedition_list);
        // This must follow setContentView so the toolbar can be found in the inflated layout;
        // otherwise mToolbar would still be null below.
        ButterKnife.inject(this);

        mToolbar.setTitle("Spedizioni in corso");
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(view-> onBackPressed());
        getSupportActionBar ().setDisplayHomeAsUpEnabled(true);

        CurrentSpeditionListActivityFragment frag = CurrentSpeditionListActivityFragment_.builder().build();
        // replace swaps out any fragment already in the container, including one the system
        // restored when the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,frag).commit();
    }
}
