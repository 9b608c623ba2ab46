/*
 * Fans one statistic out to several visitors: each registered visitor converts the statistic, and
 * the action paired with it consumes the result. chain registers pairs and returns this, so
 * registrations can be strung together. Each visit overload then walks every pair through an Rx
 * Observable over the map's entries. The visitor itself returns nothing.
 */
package com.lordemex.moover.statistics.visitor;

import com.lordemex.moover.statistics.profile.ShiftStatistic;
import com.lordemex.moover.statistics.profile.UserStatistic;
import com.lordemex.moover.statistics.speditions.SpeditionStatistic;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class ChainableVisitor implements IStatisticVisitor<Void> {
    /**
     * Keyed by visitor, so chaining the same visitor twice replaces its action; HashMap keeps no
     * fixed order among the pairs.
     */
    private Map<IStatisticVisitor<?>, Action1<?>> map = new HashMap<>();


    @Override
    public Void visit(SpeditionStatistic speditionStatistic) {
        // Raw types let the stored wildcard action accept the visitor's result, and chain ensures
        // the two types match. An exception from a visitor or action goes to the empty error
        // handler, so it never reaches the caller.
        Observable.from(map.entrySet())
                .subscribe((value) -> {
                            IStatisticVisitor visitor = value.getKey();
                            Action1 action = value.getValue();
                            action.call(visitor.visit(speditionStatistic));
                        },
                        (throwable) -> {
                        },
                        () -> {
                        });
        return null;
    }

    @Override
    public Void visit(UserStatistic userStatistic) {
        Observable.from(map.entrySet())
                .subscribe((value) -> {
                            IStatisticVisitor visitor = value.getKey();
                            Action1 action = value.getValue();
                            action.call(visitor.visit(userStatistic));
                        },
                        (throwable) -> {
                        },
                        () -> {
                        });
        return null;
    }

    @Override
    public Void visit(ShiftStatistic shiftStatistic) {
        Observable.from(map.entrySet())
                .subscribe((value) -> {
                            IStatisticVisitor visitor = value.getKey();
                            Action1 action = value.getValue();
                            action.call(visitor.visit(shiftStatistic));
                        },
                        (throwable) -> {
                        },
                        () -> {
                        });
        return null;
    }

    /**
     * The shared T ties the action's input type to the visitor's output type, and the raw calls in
     * visit rely on that.
     */
    public <T> ChainableVisitor chain(IStatisticVisitor<T> visitor, Action1<T> action) {
        map.put(visitor, action);
        return this;
    }

}
