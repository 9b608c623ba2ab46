/*
 * Screen that shows per-day shipment metrics as tabs and opens on the page chosen by the caller.
 * onCreate sets up the layout and toolbar, then waits for the current user. Once the user arrives,
 * it builds a MetricsDetailViewModelImpl, gives it to the tab view, and only then moves to the
 * requested page. That order matters, because the tab view's page methods read the view model that
 * setViewModel stores.
 */
package com.lordemex.moover.metricsDetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.DI.components.ApiComponent;
import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.metricsDetail.detailView.MetricsDetailView;
import com.lordemex.moover.metricsDetail.detailView.MetricsDetailViewModelImpl;
import com.lordemex.moover.statistics.manager.reader.Period;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class MetricsActivity extends AppCompatActivity {

   @InjectView(R.id.tab_view)
   MetricsDetailView tabView;
   @InjectView(R.id.toolbar)
   Toolbar toolbar;
   /**
    * Chosen starting page, filled from the launching intent's extras by AndroidAnnotations and
    * read by goToPosition.
    */
   @Extra
   Period position;

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_metrics);
      // Must follow setContentView, since injection looks up tab_view and toolbar in the layout
      // that was just set.
      ButterKnife.inject(this);

      toolbar.setTitle("Riepilogo spedizioni");
      // getSupportActionBar on the next lines only returns the toolbar after it has been installed
      // here.
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(v -> onBackPressed());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      final ApplicationComponent appComponent = LordemexApp.get(this).getComponent();
      final ApiComponent apiComponent = appComponent.apiComponent();
      appComponent.userComponent().eldaVikUserManager().getCurrentUser()
              .subscribe(user -> {

                  // The view model gets the activity's support fragment manager so the pager
                  // adapter it builds can host fragments on this screen.
                  tabView.setViewModel(new MetricsDetailViewModelImpl(user, apiComponent, getSupportFragmentManager()));
                  // Runs inside the subscription after setViewModel, so the page lookup finds a
                  // view model in place.
                  goToPosition(position);
              });
   }

   /**
    * Maps each Period to the tab view call that scrolls to that page. A value with no matching
    * case leaves the pager where it is.
    */
   private void goToPosition(Period position) {

      switch (position) {
         case SEALED:
            tabView.showSealedPage();
            break;
         case TODAY:
            tabView.showTodayPage();
            break;
         case UNSEALED:
            tabView.showUnsealedPage();
            break;
      }
   }
}
