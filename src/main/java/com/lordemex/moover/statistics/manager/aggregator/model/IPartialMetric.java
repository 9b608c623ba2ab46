/*
 * Mutable metric for one date, with chainable methods that raise counters, merge another partial
 * metric, and set its date and user id.
 */
package com.lordemex.moover.statistics.manager.aggregator.model;

import java.util.Date;

public interface IPartialMetric extends IMetric {

    IPartialMetric addMoove();

    IPartialMetric addKilometers(float kilometers);

    IPartialMetric addShift();

    IPartialMetric addMetric(IPartialMetric metric);

    IPartialMetric earn(double earning);

    Date getDate();

    IPartialMetric setDate(Date date);

    IPartialMetric setUserId(String id);
}
