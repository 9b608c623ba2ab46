/*
 * Resume fetch whose query selects records dated strictly before the injected date, through the <
 * operator, as compared by the server.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import java.util.Date;

import javax.inject.Inject;

public class FetchSealedResumes extends BaseFetchResumesUsecase {

    @Inject
    public FetchSealedResumes(ApiComponent component, Date date, IUser user) {
        super(component, date, user);
    }

    @Override
    protected String generateSymbol() {
        return "<";
    }
}
