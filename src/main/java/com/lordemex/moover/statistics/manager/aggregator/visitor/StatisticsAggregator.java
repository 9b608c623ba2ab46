/*
 * Visitor that folds spedition, user and shift statistics into one shared partial metric and then
 * hands out a snapshot. Each visit changes and returns the same instance, so a caller holding an
 * earlier return value also sees later visits. Callers visit statistics first, then call checkOut
 * to take the totals and start a new empty metric.
 */
package com.lordemex.moover.statistics.manager.aggregator.visitor;

import com.lordemex.moover.statistics.manager.aggregator.model.IPartialMetric;
import com.lordemex.moover.statistics.manager.aggregator.model.Metric;
import com.lordemex.moover.statistics.profile.ShiftStatistic;
import com.lordemex.moover.statistics.profile.UserStatistic;
import com.lordemex.moover.statistics.speditions.SpeditionStatistic;
import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

import java.util.Calendar;

import javax.inject.Inject;

public class StatisticsAggregator implements IStatisticVisitor<IPartialMetric> {

    private IPartialMetric partialMetric;

    @Inject
    public StatisticsAggregator(){
        partialMetric = generateMetric();
    }

    /**
     * Starts from the empty Metric, so the user id stays null until a visit sets it, and stamps
     * the current time.
     */
    private IPartialMetric generateMetric(){
        IPartialMetric metric = new Metric();
        metric.setDate(Calendar.getInstance().getTime());

        return metric;
    }

    @Override
    public IPartialMetric visit(SpeditionStatistic speditionStatistic) {
        // Each visit overwrites the user id, so the statistic visited last decides it.
        partialMetric.setUserId(speditionStatistic.getUserId());
        partialMetric.addMoove();
        // The distance travelled is in metres.
        partialMetric.addKilometers(speditionStatistic.getDistanceTraveled() / 1000);

        return partialMetric;
    }

    @Override
    public IPartialMetric visit(UserStatistic userStatistic) {
        partialMetric.setUserId(userStatistic.getUserId());
        partialMetric.earn(userStatistic.getEarning());

        return partialMetric;
    }

    @Override
    public IPartialMetric visit(ShiftStatistic shiftStatistic) {
        partialMetric.setUserId(shiftStatistic.getUserId());
        partialMetric.addShift();

        return partialMetric;
    }

    public IPartialMetric checkOut(){
        IPartialMetric metric = new Metric(partialMetric);

        partialMetric = generateMetric();

        return metric;
    }
}
