/*
 * Categories a Report can carry. ReportGeneratorVisitor tags its distance and time reports as
 * STATS.
 */
package com.lordemex.moover.statistics.report;

public enum Kind {
    MONEY,
    STATS;
}
