/*
 * One overload per statistic type, chosen by each statistic's accept method. T is whatever a
 * visitor produces, such as Void for a visitor that only acts.
 */
package com.lordemex.moover.statistics.visitor;

import com.lordemex.moover.statistics.profile.ShiftStatistic;
import com.lordemex.moover.statistics.profile.UserStatistic;
import com.lordemex.moover.statistics.speditions.SpeditionStatistic;

public interface IStatisticVisitor<T> {
    T visit(SpeditionStatistic speditionStatistic);

    T visit(UserStatistic userStatistic);

    T visit(ShiftStatistic shiftStatistic);
}
