/*
 * Visitor that turns a statistic into a stream of Report items. A SpeditionStatistic yields two
 * STATS reports, and user and shift statistics yield none.
 */
package com.lordemex.moover.statistics.report;

import com.lordemex.moover.statistics.profile.ShiftStatistic;
import com.lordemex.moover.statistics.profile.UserStatistic;
import com.lordemex.moover.statistics.speditions.SpeditionStatistic;
import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

import rx.Observable;

public class ReportGeneratorVisitor implements IStatisticVisitor<Observable<Report>>{

    @Override
    public Observable<Report> visit(SpeditionStatistic speditionStatistic) {

        // Emits distance first, then time. For example, a distance of 3.2 and an elapsed time of
        // 600 give Chilometri "3.2 km" and Tempo "600".
        return Observable.just(
                new Report("Chilometri", speditionStatistic.getDistanceTraveled() + " km", Kind.STATS),
                new Report("Tempo", String.valueOf(speditionStatistic.getElapsedTime()), Kind.STATS)
        );
    }

    @Override
    public Observable<Report> visit(UserStatistic userStatistic) {
        // Returns an empty stream rather than null, so callers that merge visit results get no
        // items from this case.
        return Observable.empty();
    }

    @Override
    public Observable<Report> visit(ShiftStatistic shiftStatistic) {
        return Observable.empty();
    }
}
