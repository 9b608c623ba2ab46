/*
 * Turns user actions into calls on the metrics hub. A delivery is pushed as a UserStatistic, a
 * shift start as a ShiftStatistic, and a checkout goes straight to the hub. Each statistic carries
 * the injected user's id.
 */
package com.lordemex.moover.statistics.profile;

import com.lordemex.model.Spedition;
import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.user.IUser;

import javax.inject.Inject;

public class UserMetricsAnalyzer implements IUserMetricsAnalyzer {

    private IMetricsHub manager;
    private IUser user;


    @Inject
    public UserMetricsAnalyzer(IMetricsHub manager, IUser user) {
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void deliverPackage(Spedition spedition) {
        // The price is recorded as the earning, for example a spedition priced 12.5 pushes an
        // earning of 12.5 for this user.
        manager.push(new UserStatistic(spedition.getPrice(), user.id()));
    }

    @Override
    public void checkoutEarnings() {
        manager.checkOut();
    }

    @Override
    public void beginShift() {
        manager.push(new ShiftStatistic(user.id()));
    }
}
