/*
 * Android pager adapter that passes pages, titles and the count through to an AdapterModel. It
 * also exposes the fixed positions of the sealed page, the unsealed page and the last daily page.
 */
package com.lordemex.moover.metricsDetail.detailView.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Date;

public class MetricsPagerAdapter extends FragmentPagerAdapter {
  private AdapterModel model;

  public MetricsPagerAdapter(FragmentManager fm, AdapterModel model) {
    super(fm);
    this.model = model;

  }

  @Override
  public Fragment getItem(int position) {
    return model.getFragment(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return model.getTitle(position);
  }

  @Override
  public int getCount() {
    return model.getCount();
  }

  public Integer getPageForDay(Date date) {
    return model.getPageForDay(date);
  }

  public Integer getTodayPage(){
    // This is the page just before the unsealed one, which is the last date in the list. With an
    // empty date list it is 0, the same as the sealed page.
    return getCount() -2;
  }


  public Integer getSealedPage(){
    return 0;
  }

  public Integer getUnsealedPage(){
    return getCount() -1;
  }

}
