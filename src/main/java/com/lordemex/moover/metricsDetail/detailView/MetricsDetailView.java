/*
 * Tab view for the metrics screen that gets its pager adapter and page indices from a
 * MetricsDetailViewModel. setViewModel stores the model and installs the adapter it emits. Each
 * show method then asks the model for a page index and moves to it with goToPage. The model field
 * is set only in setViewModel, so that call must come before any show method. Errors are only
 * printed.
 */
package com.lordemex.moover.metricsDetail.detailView;

import android.content.Context;
import android.util.AttributeSet;

import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.metricsDetail.detailView.adapter.MetricsPagerAdapter;

import java.util.Date;

import rx.schedulers.Schedulers;

public class MetricsDetailView extends TabView {

   private MetricsDetailViewModel viewModel;

   public MetricsDetailView(final Context context) {
      super(context);
   }

   public MetricsDetailView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public MetricsDetailView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public MetricsDetailView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   /**
    * Builds the adapter off the calling thread through RxTransformers and passes it to
    * setPagerAdapter when it arrives. Failures leave the pager without an adapter.
    */
   public void setViewModel(final MetricsDetailViewModel viewModel) {

      this.viewModel = viewModel;
      viewModel.adapter().compose(RxTransformers.<MetricsPagerAdapter>applySchedulers(Schedulers.newThread()))
              .subscribe(metricsPagerAdapter -> setPagerAdapter(metricsPagerAdapter), error -> error.printStackTrace());
   }

   public void showTodayPage() {

      // This subscribes without a scheduler, so the page is computed from a separate adapter()
      // call, not from the one installed above.
      viewModel.todayPage().subscribe(page -> goToPage(page), error -> error.printStackTrace());
   }

   public void showSealedPage() {

      viewModel.sealedPage().subscribe(page -> goToPage(page), error -> error.printStackTrace());
   }

   public void showUnsealedPage() {

      viewModel.unsealedPage().subscribe(page -> goToPage(page), error -> error.printStackTrace());
   }

   /**
    * Moves to the page that the view model maps to the given date.
    */
   public void showPageForDay(final Date today) {

      viewModel.dayPage(today).subscribe(page -> goToPage(page), error -> error.printStackTrace());
   }
}
