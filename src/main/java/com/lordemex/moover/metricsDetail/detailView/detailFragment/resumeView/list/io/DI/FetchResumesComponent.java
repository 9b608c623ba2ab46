/*
 * Child injection scope that hands out the three resume fetchers from the bindings of UserModule
 * and UsecaseModule. The date they all share is fixed by the UsecaseModule instance the scope is
 * built with.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesForDay;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchSealedResumes;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchUnsealedResumes;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Subcomponent;

@Subcomponent(modules = {UserModule.class, UsecaseModule.class})
public interface FetchResumesComponent {
    FetchResumesForDay fetchResumesForDay();

    FetchSealedResumes fetchSealedResumes();

    FetchUnsealedResumes fetchUnsealedResumes();
}
