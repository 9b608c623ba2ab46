/*
 * Contract for a source that streams Report items to its observers.
 */
package com.lordemex.moover.statistics.report;

import rx.Observable;

public interface IReportSource {

    Observable<Report> observeReports();
}
