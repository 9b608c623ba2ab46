/*
 * Statistic holding one user's earning from a delivery. accept passes it to the visitor's
 * UserStatistic overload.
 */
package com.lordemex.moover.statistics.profile;

import com.lordemex.moover.statistics.IStatistic;
import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

public class UserStatistic implements IStatistic {

    private double earning;
    private String userId;

    public UserStatistic(double earning, String userId) {
        this.earning = earning;
        this.userId = userId;
    }

    public double getEarning() {
        return earning;
    }

    /**
     * The overload is picked at compile time from the static type of this, so the visitor receives
     * it as a UserStatistic.
     */
    @Override
    public <T> T accept(IStatisticVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public String getUserId() {
        return userId;
    }
}
