/*
 * Statistic marking the start of a shift for one user. It holds only the user id, and accept
 * passes it to the visitor's ShiftStatistic overload, so each visitor decides what a shift
 * produces.
 */
package com.lordemex.moover.statistics.profile;

import com.lordemex.moover.statistics.IStatistic;
import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

public class ShiftStatistic implements IStatistic {

    private String userId;

    public ShiftStatistic(String userId) {
        this.userId = userId;
    }

    @Override
    public <T> T accept(IStatisticVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public String getUserId() {
        return userId;
    }
}
