/*
 * Resume fetch whose query selects records whose date equals the injected date, through the =
 * operator.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list.io;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.user.IUser;

import java.util.Date;

import javax.inject.Inject;

public class FetchResumesForDay extends BaseFetchResumesUsecase {

    @Inject
    public FetchResumesForDay(ApiComponent component, Date date, IUser user) {
        super(component, date, user);
    }

    @Override
    protected String generateSymbol() {
        return "=";
    }
}
