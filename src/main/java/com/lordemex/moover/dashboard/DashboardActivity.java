/*
 * Dashboard screen setup. onCreate inflates the layout, binds the toolbar and installs it as the
 * action bar, and takes the user manager from the application component. It then starts the
 * weldaTor service for the current user and logs the outcome, and finally builds the drawer with
 * the same toolbar and manager.
 */
package com.lordemex.moover.dashboard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.drawer.DrawerManager;
import com.lordemex.moover.user.management.IUserManager;

import org.androidannotations.annotations.EActivity;

@EActivity
public class DashboardActivity extends ActionBarActivity {

    private IUserManager manager;
    @InjectView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Injection must follow setContentView, because the toolbar is looked up in the content
        // just set.
        ButterKnife.inject(this);
        toolbar.setTitle("Moover");
        // The title is set before the toolbar becomes the support action bar.
        setSupportActionBar(toolbar);
        manager = LordemexApp.get(this).getComponent().userComponent().eldaVikUserManager();
        // Each current user is flat-mapped to the startWeldator result, a boolean logged under the
        // WELDATOR tag. A failure in either step reaches the error logger.
        manager.getCurrentUser()
                .flatMap(user -> LordemexApp.get(this).weldaTorComponent(this, user).weldaTorWrapper().startWeldator())
                .subscribe(
                        started -> { if (started) {
                            Log.d("WELDATOR", "Service started");
                        } else {
                            Log.d("WELDATOR", "Service not started");
                        }},
                        throwable -> Log.e("WELDATOR", "Service start failed", throwable),
                        () -> Log.d("WELDATOR", "Service stopped")
                );
        // The drawer receives the same user manager used for the service start.
        new DrawerManager(this, toolbar, manager).buildDrawer();
    }
}
