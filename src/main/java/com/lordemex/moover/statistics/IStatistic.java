/*
 * Lets a statistic be handed to a visitor that returns a result of any chosen type.
 */
package com.lordemex.moover.statistics;

import com.lordemex.moover.statistics.visitor.IStatisticVisitor;

public interface IStatistic {
    <T> T accept(IStatisticVisitor<T> visitor);
}
