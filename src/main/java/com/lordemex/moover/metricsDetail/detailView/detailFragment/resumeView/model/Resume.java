package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model;

/**
 * One line of the metrics detail, as text ready to show.
 */
public interface Resume {
    CharSequence earning();

    CharSequence time();

    CharSequence kilometers();

    CharSequence name();

    CharSequence address();
}
