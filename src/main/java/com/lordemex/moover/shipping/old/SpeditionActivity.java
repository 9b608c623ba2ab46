/*
 * Screen for working on one spedition, identified by the speditionId extra: a map fragment fills
 * the top and a sliding panel fragment holds the details, actions and a floating button. onCreate
 * wires both fragments, two repositories and the composed presenter, and adds the map only after
 * the panel's first layout. Once the map is ready, the presenter starts and button clicks advance
 * the status through it. Each status it reports back to onSpeditionUpdated sets the button icon,
 * the status text and one-time hints. Panel slide callbacks fade the toolbar and animate the
 * header, and panel action callbacks query the spedition to dial a contact or open directions.
 */
package com.lordemex.moover.shipping.old;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eldavik.android.BaasException;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasQuery;
import com.eldavik.android.BaasResult;
import com.eldavik.android.json.JsonObject;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.domain.usecases.UpdateSpeditionUsecaseController;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.maps.model.LatLng;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.Utils;
import com.lordemex.moover.api.SpeditionRepository;
import com.lordemex.moover.api.dataSources.SpeditionEldaVikDataSource;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.shipping.old.map.MapFragment;
import com.lordemex.moover.shipping.old.map.PathMapFragment;
import com.lordemex.moover.shipping.old.mvp.Presenters.composedPresenters.SpeditionActivityPresenter;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionMapView;
import com.lordemex.moover.shipping.old.sign.SignActivity;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;
import com.nineoldandroids.view.ViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import jonathanfinerty.once.Once;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import rx.functions.Action1;

@EActivity public class SpeditionActivity extends ActionBarActivity
    implements View.OnClickListener, SlidingPanelFragment.OnActionClick, MapFragment.OnLocationChangeListener,
    MapFragment.OnMapReadyListener, SpeditionActivityPresenter.SpeditionUpdateListener, SpeditionMapView,
    SlidingUpPanelLayout.PanelSlideListener {
  /**
   * Intent extra key under which the spedition id is passed to SignActivity. It differs from the
   * "speditionId" extra this activity reads.
   */
  public static final String ACTIVITY_SPEDITION_ID = "ID";
  @InjectView(R.id.sliding_layout) SlidingUpPanelLayout mSlidingUpPanel;
  @InjectView(R.id.mapContainer) FrameLayout mMapContainer;
  @InjectView(R.id.toolbar) Toolbar toolbar;
  @InjectView(R.id.toolbar_bg) View toolbarBg;
  /**
   * Filled by AndroidAnnotations from the launching intent's "speditionId" extra. The queries, the
   * use cases and the statistics logger are all keyed by it.
   */
  @Extra("speditionId") String mSpeditionId;
  @InjectView(R.id.slidingPanelLayout) FrameLayout mSlidingLayout;
  private PathMapFragment mMapFragment;
  private SlidingPanelFragment slidingPanelFragment;
  /**
   * Set after the header is collapsed on full expansion, so that the next slide restores the
   * header once before animating.
   */
  private boolean collapsed;
  private SpeditionActivityPresenter mSpeditionActivityPresenter;
  private ISpeditionStatisticsLogger statisticsHelper;
  /**
   * Guards the presenter's loadMap so that it runs on the first location fix only.
   */
  private boolean loaded;
  /**
   * Last status reported by the presenter, and 0 until the first report. onClick, the action
   * handlers and the button icon depend on it.
   */
  private int speditionStatus;
  /**
   * Most recent location fix. setRoute draws nothing while this is null.
   */
  private LatLng mLastLatLng;
  private Location mLastLocation;
  private SpeditionRepository updateRepository;
  private SpeditionRepository retrieveRepository;

  /**
   * Opens the dashboard in place of the default back behaviour. super is not called, so this
   * method does not finish the activity.
   */
  @Override public void onBackPressed() {
    DashboardActivity_.intent(this).start();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_spedition);
    ButterKnife.inject(this);

    mSlidingUpPanel.setPanelSlideListener(this);
    mMapFragment = PathMapFragment.newInstance();
    slidingPanelFragment = SlidingPanelFragment.newInstance(mSpeditionId);
    slidingPanelFragment.setOnActionClick(this);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.slidingPanelLayout, slidingPanelFragment)
        .commit();
    // The listeners are attached before the map fragment is added in the layout callback below, so
    // its first ready and location events reach this activity.
    mMapFragment.setOnMapReadyListener(this);
    mMapFragment.setOnLocationChangeListener(this);
    ((LordemexApp) getApplication()).getComponent()
        .userComponent()
        .eldaVikUserManager()
        .getCurrentUser()
        .subscribe(new Action1<IUser>() {
          @Override public void call(IUser user) {
            statisticsHelper = getSpeditionLogger(mSpeditionId, user);
          }
        });

    toolbar.setTitle("Spedizione");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mSlidingLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          // Runs on the panel's first layout, once the header heights are known. It raises the map
          // container's bottom margin by the header view height, adds the map fragment, sizes the
          // collapsed panel to the header, hides the toolbar and its background, and offsets the
          // button by the toolbar height. It then unregisters itself, so it runs only once.
          @Override public void onGlobalLayout() {
            int mHeight = slidingPanelFragment.getHeaderHeight();

            ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mMapContainer.getLayoutParams();
            params.bottomMargin += slidingPanelFragment.getHeaderViewHeight();
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.mapContainer, mMapFragment)
                .commit();
            mSlidingUpPanel.setPanelHeight(mHeight);
            ViewHelper.setAlpha(toolbar, 0.0f);
            ViewHelper.setAlpha(toolbarBg, 0.0f);
            slidingPanelFragment.setFabMargins(toolbar.getHeight());
            Utils.removeOnGlobalLayoutListener(mSlidingLayout, this);
          }
        });

    // Two repositories over the same "mooves" source, one for reading and one for updating. Each
    // gets the saved state only after the presenter is built.
    updateRepository =
        new SpeditionRepository(new SpeditionEldaVikDataSource("mooves", this));
    retrieveRepository =
        new SpeditionRepository(new SpeditionEldaVikDataSource("mooves", this));
    // The panel fragment and this activity each fill several of the presenter's view and listener
    // roles. Both use cases are bound to this spedition id.
    mSpeditionActivityPresenter =
        new SpeditionActivityPresenter(slidingPanelFragment, slidingPanelFragment,
            slidingPanelFragment, this, slidingPanelFragment, this,
            new GetSpeditionUsecaseController(retrieveRepository, mSpeditionId),
            new UpdateSpeditionUsecaseController(mSpeditionId, updateRepository), this);
    updateRepository.onCreate(savedInstanceState);
    retrieveRepository.onCreate(savedInstanceState);
  }

  /**
   * Builds the statistics logger through the app's component graph, scoped first to the user and
   * then to the spedition id.
   */
  private ISpeditionStatisticsLogger getSpeditionLogger(String speditionId,
      IUser user) {
    return ((LordemexApp) getApplication()).getComponent()
        .metricsComponent(new UserModule(user))
        .speditionStatisticComponent(new SpeditionMetricsModule(speditionId))
        .speditionLogger();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_spedition, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      // The settings item is consumed with no action.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Both repositories write their state into outState before the superclass saves its own.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    updateRepository.onSaveInstanceState(outState);
    retrieveRepository.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * offSet runs from 0 when collapsed to 1 when expanded. For offSet 0.25, the toolbar gets alpha
   * 0.25 and the panel views animate with 0.75. If onPanelExpanded collapsed the header, the first
   * slide after it expands the header again.
   */
  @Override public void onPanelSlide(View view, float offSet) {
    if (canAnimate(view)) {
      float invOffset = 1 - offSet;
      prepareToAnimate();
      if (collapsed) {
        slidingPanelFragment.expandHeader();
        collapsed = false;
      }
      ViewHelper.setAlpha(toolbar, offSet);
      slidingPanelFragment.animateViews(invOffset);
    }
  }

  @Override public void onPanelCollapsed(View view) {
  }

  /**
   * On full expansion the header shrinks to the toolbar height, and the flag tells onPanelSlide to
   * restore it later.
   */
  @Override public void onPanelExpanded(View view) {
    if (canAnimate(view)) {
      prepareToAnimate();
      slidingPanelFragment.collapseHeader(toolbar.getHeight());
      collapsed = true;
    }
  }

  @Override public void onPanelAnchored(View view) {
  }

  @Override public void onPanelHidden(View view) {
  }

  /**
   * Animation runs only while the panel view is taller than half the map container. With a 1000 px
   * container, a 600 px panel animates and a 400 px one does not.
   */
  private boolean canAnimate(View v) {
    return v.getHeight() > mMapContainer.getHeight() / 2;
  }

  private void prepareToAnimate() {
    slidingPanelFragment.prepareToAnimate();
  }

  @Override public void setCollectionPoint(LatLng position) {
    mMapFragment.showMarker(position);
  }

  @Override public void setDeliveryPoint(LatLng position) {
    mMapFragment.showMarker(position);
  }

  /**
   * Draws a route from the last location fix to pos, in the app's green with width 10. Before any
   * fix it does nothing.
   */
  @Override public void setRoute(LatLng pos) {
    if (mLastLatLng != null) {
      mMapFragment.showRoute(mLastLatLng, pos,
          getResources().getColor(R.color.lordemex_green), 10);
    }
  }

  /**
   * Keeps the newest fix for routes and statistics. The first fix also asks the presenter to load
   * the map, and that request is not repeated.
   */
  @Override public void onLocationChange(Location location) {
    mLastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    mLastLocation = location;
    if (!loaded) {
      mSpeditionActivityPresenter.loadMap();
      loaded = true;
    }
  }

  /**
   * Called when the map fragment is ready: starts the presenter and then routes button clicks to
   * onClick.
   */
  @Override public void onMapReady() {
    mSpeditionActivityPresenter.start();
    mSpeditionActivityPresenter.setFabListener(this);
  }

  /**
   * Logs the statistics event for the step being finished, then asks for the next status. Status 2
   * starts collection and moves to 3. Status 3 ends collection, starts delivery and moves to 4.
   * Status 4 ends delivery and opens SignActivity with no status update. Any other status just
   * requests status + 1.
   */
  @Override public void onClick(View v) {
    switch (speditionStatus) {
      case 2:
        statisticsHelper.startCollection(mLastLocation);
        break;
      case 3:
        statisticsHelper.endCollection(mLastLocation);
        statisticsHelper.startDelivery(mLastLocation);
        break;
      case 4:
        statisticsHelper.endDelivery(mLastLocation);
        final Intent intent = new Intent(this, SignActivity.class);
        intent.putExtra(ACTIVITY_SPEDITION_ID, mSpeditionId);
        startActivity(intent);
        return;
    }
    mSpeditionActivityPresenter.updateSpeditionStatus(speditionStatus + 1);
  }

  /**
   * Stores the new status and, for statuses 2, 3 and 4, updates the button icon and status text;
   * other values are only stored. Each of those three statuses also shows a permanent hint
   * snackbar once per app install, tracked by its own Once tag.
   */
  @Override public void onSpeditionUpdated(int status) {
    this.speditionStatus = status;
    switch (speditionStatus) {
      case 2: {
        Drawable img =
            getResources().getDrawable(R.drawable.ic_run_black_24dp);
        mSpeditionActivityPresenter.showFabImage(img);
        mSpeditionActivityPresenter.showStatus("Spedizione accettata");
        final String acceptedTag = "AcceptedTag";
        if (!Once.beenDone(Once.THIS_APP_INSTALL, acceptedTag)) {
          new SnackBar.Builder(this).withDuration(SnackBar.PERMANENT_SNACK)
              .withMessageId(R.string.spedition_welcome)
              .withActionMessage("OK")
              .withStyle(SnackBar.Style.CONFIRM)
              .show();
          Once.markDone(acceptedTag);
        }
        break;
      }
      case 3:
        Drawable img = getResources().getDrawable(
            R.drawable.ic_package_up_black_24dp);
        mSpeditionActivityPresenter.showFabImage(img);
        mSpeditionActivityPresenter.showStatus("In prelievo");
        String collectionTag = "collection";
        if (!Once.beenDone(Once.THIS_APP_INSTALL, collectionTag)) {
          new SnackBar.Builder(this).withDuration(SnackBar.PERMANENT_SNACK)
              .withMessageId(R.string.spedition_collection)
              .withActionMessage("OK")
              .withStyle(SnackBar.Style.CONFIRM)
              .show();
          Once.markDone(collectionTag);
        }
        break;
      case 4: {
        Drawable img1 = getResources().getDrawable(
            R.drawable.ic_package_down_black_24dp);
        mSpeditionActivityPresenter.showFabImage(img1);
        mSpeditionActivityPresenter.showStatus("In consegna");
        // Entering delivery also puts the delivery point, the path and the consignee on screen.
        mSpeditionActivityPresenter.showDeliveryPoint();
        mSpeditionActivityPresenter.showPath();
        mSpeditionActivityPresenter.showConsignee();
        String deliveryTag = "delivery";
        if (!Once.beenDone(Once.THIS_APP_INSTALL, deliveryTag)) {
          new SnackBar.Builder(this).withDuration(SnackBar.PERMANENT_SNACK)
              .withMessageId(R.string.spedition_delivery)
              .withActionMessage("OK")
              .withStyle(SnackBar.Style.CONFIRM)
              .show();
          Once.markDone(deliveryTag);
        }
        break;
      }
    }
  }

  /**
   * Queries the "mooves" collection asynchronously for the record whose mooveId matches this
   * spedition, and passes the result to baasHandler.
   */
  private void getCurrentSpedition(BaasHandler<List<JsonObject>> baasHandler) {
    BaasQuery.builder()
        .collection("mooves")
        .where("mooveId = ?")
        .whereParams(mSpeditionId)
        .build()
        .query(baasHandler);
  }

  /**
   * Dials the contact of the current point: the delivery point when the status is above 3,
   * otherwise the collection point. So status 3 still dials the collection contact.
   */
  @Override public void onMooverActionClicked() {
    getCurrentSpedition(new BaasHandler<List<JsonObject>>() {
      @Override public void handle(BaasResult<List<JsonObject>> baasResult) {
        try {
          // Expects at least one match. Only a BaasException from get() is caught, printed and
          // reported to the user.
          JsonObject spedition = baasResult.get().get(0);
          JsonObject point;
          if (speditionStatus > 3) {
            point = spedition.getObject("delivery");
          } else {
            point = spedition.getObject("collection");
          }
          Intent intent = new Intent(Intent.ACTION_DIAL);
          intent.setData(Uri.parse("tel:" + point.getString("contact")));
          startActivity(intent);
        } catch (BaasException e) {
          e.printStackTrace();
          Toast.makeText(SpeditionActivity.this, "Impossibile recuperare la spedizione",
              Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Opens directions to the point chosen as in onMooverActionClicked, passing its latitude and
   * longitude as the destination of a Google Maps URL.
   */
  @Override public void onMapsActionClicked() {
    getCurrentSpedition(new BaasHandler<List<JsonObject>>() {
      @Override public void handle(BaasResult<List<JsonObject>> baasResult) {
        try {
          JsonObject spedition = baasResult.get().get(0);
          JsonObject point;
          if (speditionStatus > 3) {
            point = spedition.getObject("delivery");
          } else {
            point = spedition.getObject("collection");
          }
          Intent intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://maps.google.com/maps?daddr=" + point.getDouble(
                  "latitude") + ", " + point.getDouble("longitude")));
          startActivity(intent);
        } catch (BaasException e) {
          e.printStackTrace();
          Toast.makeText(SpeditionActivity.this, "Impossibile recuperare la spedizione",
              Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Dials a fixed support number without querying the spedition.
   */
  @Override public void onSupportActionClicked() {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:0100000000"));
    startActivity(intent);
  }
}
