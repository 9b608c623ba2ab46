/*
 * Maps a list of dates onto pager pages: a sealed summary page first, one daily page per date in
 * list order, and an unsealed summary page last. Position alone picks both the fragment kind and
 * the title. Both summary pages get the first date, or the current time if the list is empty,
 * while each daily page gets its own date.
 */
package com.lordemex.moover.metricsDetail.detailView.adapter;

import android.support.v4.app.Fragment;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.DailyMetricFragment_;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.MetricsDetailFragment;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.SealedDetailFragment_;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.UnsealedDetailFragment_;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterModelImpl implements AdapterModel {
  private List<Date> dates;

  public AdapterModelImpl(List<Date> dates) {
    this.dates = dates;
  }

  @Override
  public Fragment getFragment(int position) {
    Date date;
    // An empty list would make dates.get(0) throw, so the summary pages fall back to now.
    if(!dates.isEmpty()) {
      date = dates.get(0);
    }else{
      date = new Date();
    }




    MetricsDetailFragment fragment;
    if (position == 0) {
      fragment = SealedDetailFragment_.builder()
              .date(date)
              .build();
    } else if (position == getCount() - 1) {
      fragment = UnsealedDetailFragment_.builder()
              .date(date)
              .build();
    } else {
      // Daily pages are shifted by one for the leading summary page. With 3 dates the count is 5,
      // so position 2 shows dates.get(1).
      Date pageDate = dates.get(position-1);
      fragment = DailyMetricFragment_.builder()
              .date(pageDate)
              .build();
    }

    return fragment;
  }


  @Override
  public String getTitle(int position) {
    String title;
    if (position == 0) {
      title = "Saldato";
    } else if (position == getCount() - 1) {
      title = "Non Saldato";
    } else {
      // The title is the short weekday name and day of month in Italian.
      title = new SimpleDateFormat("EE d", Locale.ITALY).format(dates.get(position-1));
    }
    return title;
  }

  @Override
  public int getCount() {
    // One page per date plus the two summary pages, so an empty list still gives 2 pages.
    return dates.size() + 2;
  }

  @Override
  public int getPageForDay(Date date) {
    // indexOf uses Date.equals, so the millisecond value must match exactly. A date not in the
    // list gives -1 + 1 = 0, the sealed page.
    return dates.indexOf(date) + 1;
  }
}
