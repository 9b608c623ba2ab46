package com.lordemex.moover.statistics.report;

/**
 * One labelled line of a statistics report, e.g. "Chilometri: 12.0 km".
 */
public class Report {
    private final String label;
    private final String value;
    private final Kind kind;

    public Report(String label, String value, Kind kind) {
        this.label = label;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind + " " + label + ": " + value;
    }
}
