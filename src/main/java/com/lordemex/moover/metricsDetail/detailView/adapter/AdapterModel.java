/*
 * Supplies a pager's pages: fragment and title per position, the page count, and the page for a
 * given day.
 */
package com.lordemex.moover.metricsDetail.detailView.adapter;

import android.support.v4.app.Fragment;

import java.util.Date;

public interface AdapterModel {
  Fragment getFragment(int position);

  String getTitle(int position);

  int getCount();

  int getPageForDay(Date date);
}
