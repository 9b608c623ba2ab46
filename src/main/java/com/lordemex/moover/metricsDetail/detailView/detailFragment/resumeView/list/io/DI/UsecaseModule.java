/*
 * Binds the three resume fetchers for one day. The Date given to the constructor is passed,
 * together with the injected ApiComponent and IUser, to every fetcher created here, so another
 * date needs a new module instance.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.DI;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchResumesForDay;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchSealedResumes;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io.FetchUnsealedResumes;
import com.lordemex.moover.user.IUser;

import java.util.Date;

import dagger.Provides;

@dagger.Module
public class UsecaseModule {

    /**
     * Shared by all three providers and set only in the constructor.
     */
    private Date date;

    public UsecaseModule(Date date) {
        this.date = date;
    }

    @Provides
    public FetchResumesForDay fetchResumesForDay(ApiComponent component, IUser user) {
        return new FetchResumesForDay(component, date, user);
    }

    @Provides
    public FetchSealedResumes fetchSealedResumes(ApiComponent component, IUser user) {
        return new FetchSealedResumes(component, date, user);
    }

    @Provides
    public FetchUnsealedResumes fetchUnsealedResumes(ApiComponent component, IUser user) {
        return new FetchUnsealedResumes(component, date, user);
    }
}
