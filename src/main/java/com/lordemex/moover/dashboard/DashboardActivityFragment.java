/*
 * Dashboard content fragment. It inflates its layout and binds the header and list views. Once the
 * user manager yields the current user, it shows that user in the header and gives the list a
 * DashListViewModel built from the user's metrics reader and shift managers. onResume asks the
 * list to reload each time the fragment resumes.
 */
package com.lordemex.moover.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.header.HeaderView;
import com.lordemex.moover.dashboard.list.view.DashListView;
import com.lordemex.moover.dashboard.list.view.DashListViewModel;
import com.lordemex.moover.dashboard.list.view.IDashListViewModel;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.management.IUserManager;

public class DashboardActivityFragment extends Fragment {

    @InjectView(R.id.headerView)    HeaderView header;
    @InjectView(R.id.events_list)   DashListView dashListView;
    private IUserManager userManager;
    private ApplicationComponent component;

    public DashboardActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Injection has to come before the subscription below, whose callback writes to header and
        // dashListView.
        ButterKnife.inject(this, v);
        LordemexApp lordemexApp = LordemexApp.get(getActivity());
        component = lordemexApp.getComponent();
        userManager = component.userComponent().eldaVikUserManager();
        userManager.getCurrentUser()
                .subscribe( user -> {
                    header.setUser(user);
                    // The metrics reader comes from a component built with a UserModule for this
                    // user, and the booking and check-in managers come from this user's shift
                    // component, so the list works on the emitted user's data.
                    IDashListViewModel viewModel = new DashListViewModel(getActivity(),
                            user,
                            component.metricsComponent(new UserModule(user)).reader(),
                            lordemexApp.getShiftComponent(user).bookingManager(),
                            lordemexApp.getShiftComponent(user).checkInManager());
                    dashListView.setViewModel(viewModel);
                }, throwable -> Log.e("Dashboard", "No current user", throwable));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreateView.
        dashListView.reloadDashboard();
    }
}
