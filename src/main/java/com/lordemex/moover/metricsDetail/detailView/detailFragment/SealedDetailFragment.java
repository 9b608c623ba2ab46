/*
 * Summary page for sealed resumes. It takes a date as a fragment argument and, once the base class
 * has the current user, builds the sealed-resumes use case from the user and that date. The list
 * then gets a view model over this use case.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.ResumeListView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.ResumeListViewModel;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI.UsecaseModule;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesUsecase;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;

import java.util.Date;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class SealedDetailFragment extends MetricsDetailFragment {

  @FragmentArg
  Date date;

  @Override
  public void setViewModel(IUser user, ResumeListView resumeView) {
    // This is the same component setup as the daily page; only fetchSealedResumes differs.
    // mainComponent is already set by populate at this point.
    FetchResumesUsecase usecase = mainComponent.fetchResumesComponent(
            new UserModule(user),
            new UsecaseModule(date)
    ).fetchSealedResumes();
    resumeView.setViewModel(new ResumeListViewModel(usecase));
  }
}
