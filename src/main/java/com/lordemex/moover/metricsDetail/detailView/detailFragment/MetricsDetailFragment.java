/*
 * Base for the metric pages. It inflates the shared layout, binds the resume list, and once the
 * views exist it gets the application component and waits for the current user. Each user it
 * receives is passed, with the list, to the subclass's setViewModel, so a subclass only decides
 * which resumes to fetch.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.ResumeListView;
import com.lordemex.moover.user.IUser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class MetricsDetailFragment extends Fragment {

  @InjectView(R.id.resume_list_view)
  ResumeListView resumeListView;
  /**
   * Assigned in populate and read by subclasses inside setViewModel.
   */
  protected ApplicationComponent mainComponent;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_metrics, container, false);
    // Binds resumeListView here, so it is set before populate runs after the views.
    ButterKnife.inject(this, v);
    return v;
  }

  @AfterViews
  public void populate() {
    mainComponent = LordemexApp.get(getContext()).getComponent();

    // setViewModel runs once for each user the current-user observable emits.
    mainComponent.userComponent().eldaVikUserManager().getCurrentUser().subscribe(
            user -> {
              setViewModel(user, resumeListView);
            });
  }

  /**
   * Called with the current user and the bound list, and it must give resumeView a view model.
   */
  public abstract void setViewModel(IUser user, ResumeListView resumeView);

}
