/*
 * Builds the dashboard's card stream. getViews and reloadViews merge five cards into one
 * Observable of DashView: a current-moove card, a shift card and three metrics cards (today,
 * unsealed, sealed). Each card gets its own view model, and a tap subscription on that model
 * starts the shipping, shift or metrics screen through the stored Context. The moove and shift
 * cards wait on asynchronous checks that run on new threads, and an error in those checks drops
 * the card instead of failing the stream. The metrics cards are emitted at once.
 */
package com.lordemex.moover.dashboard.list.view;

import android.content.Context;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.dashboard.list.dashViews.DashView;
import com.lordemex.moover.dashboard.list.dashViews.DefaultDashViewModel;
import com.lordemex.moover.dashboard.list.dashViews.bookShiftView.BookDashView;
import com.lordemex.moover.dashboard.list.dashViews.currentShift.CurrentShiftDashView;
import com.lordemex.moover.dashboard.list.dashViews.currentShift.CurrentShiftViewModel;
import com.lordemex.moover.dashboard.list.dashViews.currentShift.CurrentShiftViewModelRetrofit;
import com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsDashView;
import com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsViewModel;
import com.lordemex.moover.dashboard.list.dashViews.metricsView.MetricsViewModelRetrofit;
import com.lordemex.moover.dashboard.list.dashViews.mooveView.CurrentMooveDashView;
import com.lordemex.moover.dashboard.list.dashViews.mooveView.InMemoryMooveViewModel;
import com.lordemex.moover.dashboard.list.dashViews.mooveView.MooveViewModel;
import com.lordemex.moover.dashboard.list.dashViews.nextShiftView.NextShiftDashView;
import com.lordemex.moover.dashboard.list.dashViews.nextShiftView.NextShiftViewModel;
import com.lordemex.moover.dashboard.list.dashViews.nextShiftView.NextShiftViewModelRetrofit;
import com.lordemex.moover.metricsDetail.MetricsActivity_;
import com.lordemex.moover.shifts.ShiftActivity_;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.domain.checkin.ShiftCheckinManager;
import com.lordemex.moover.shipping.ShippingActivity_;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.statistics.manager.reader.Period;
import com.lordemex.moover.user.IUser;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

public class DashListViewModel implements IDashListViewModel {


    private final MetricsReader reader;

    private ShiftBookingManager shiftBookingManager;

    private Context context;


    private IUser user;

    private Subject<DashView, DashView> viewsSubject = ReplaySubject.create();

    public DashListViewModel(Context context, IUser user, MetricsReader reader, ShiftBookingManager
            shiftBookingManager, ShiftCheckinManager manager) {

        this.context = context;
        this.user = user;
        this.reader = reader;
        this.shiftBookingManager = shiftBookingManager;

        // The manager field is declared further down the class, but shiftView and the
        // current-shift view model depend on it being set here.
        this.manager = manager;
    }

    @RxLogObservable
    @Override
    public Observable<DashView> getViews() {

        // doOnNext pins both the moove card and the shift card to position 0, and the metrics
        // cards are left unpositioned here. The three metrics helpers run while this expression is
        // built, so their view models and tap subscriptions are created on every call, before
        // anything subscribes.
        return currentSpeditionView().doOnNext(dashboardView -> dashboardView.setPosition(0)).mergeWith(shiftView
                ().doOnNext(dashboardView -> dashboardView.setPosition(0))).mergeWith(todayMetrics(reader)).mergeWith
                (unsealedMetrics(reader)).mergeWith(sealedMetrics(reader));

    }

    @Override
    public Observable<DashView> reloadViews() {


        // Builds the same merged stream as getViews, so each reload creates fresh view models and
        // fresh tap subscriptions for every card.
        return currentSpeditionView().doOnNext(dashboardView -> dashboardView.setPosition(0)).mergeWith(shiftView
                ().doOnNext(dashboardView -> dashboardView.setPosition(0))).mergeWith(todayMetrics(reader)).mergeWith
                (unsealedMetrics(reader)).mergeWith(sealedMetrics(reader));

    }

    // Shows the current shift when checked in, otherwise the next booked shift or a booking prompt.
    @RxLogObservable
    private Observable<DashView> shiftView() {
        // An error from hasCheckedIn becomes an empty stream, so the shift card is left out
        // without ending the merged dashboard stream.
        return manager.hasCheckedIn().observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).onErrorResumeNext(throwable -> Observable.empty()).flatMap(checkedIn -> {
            if (checkedIn) {
                CurrentShiftViewModel currentShiftViewModel = new CurrentShiftViewModelRetrofit(manager);
                return Observable.just(new CurrentShiftDashView(currentShiftViewModel));
            }

            // nextShiftOrBookShift maps each hasBookedShifts value to exactly one card.
            return shiftBookingManager.hasBookedShifts().flatMap(this::nextShiftOrBookShift);
        });
    }

    // Only the first pending moove is shown on the dashboard.
    private Observable<DashView> currentSpeditionView() {
        // takeFirst completes after the first moove. With three pending mooves one card appears,
        // and with none the stream completes empty and no moove card is added. Errors from
        // pendingMooves are swallowed the same way as in shiftView.
        return user.pendingMooves().observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).onErrorResumeNext(throwable -> Observable.empty()).takeFirst(spedition -> true).flatMap(mooveSpedition -> {
            MooveViewModel model = new InMemoryMooveViewModel(mooveSpedition);
            // The tap opens the shipping screen using the id of the item the tap emits, not the id
            // of mooveSpedition.
            model.listenForTaps().subscribe(spedition -> ShippingActivity_.intent(context).speditionId(spedition.getMooveId()).start());
            return Observable.just(new CurrentMooveDashView(model));
        });
    }


    /**
     * True shows the next shift, and a tap opens shifts with book(false). False shows a booking
     * prompt whose tap opens shifts with book(true).
     */
    @RxLogObservable
    final Observable<DashView> nextShiftOrBookShift(boolean hasBookedShifts) {
        if (hasBookedShifts) {
            NextShiftViewModel nextShiftViewModel = new NextShiftViewModelRetrofit(shiftBookingManager);
            nextShiftViewModel.listenForTaps().subscribe(shiftModel -> {
                ShiftActivity_.intent(context).book(false).start();
            });
            return Observable.just(new NextShiftDashView(nextShiftViewModel));
        }

        final DefaultDashViewModel defaultDashViewModel = new DefaultDashViewModel();
        defaultDashViewModel.listenForTaps().subscribe(text -> {
            ShiftActivity_.intent(context).book(true).start();
        });
        return Observable.just(new BookDashView(defaultDashViewModel));
    }

    /**
     * Check-in manager set by the constructor. shiftView uses it and also passes it to the
     * current-shift view model.
     */
    private ShiftCheckinManager manager;


    @RxLogObservable
    private Observable<DashView> sealedMetrics(MetricsReader reader) {
        // Every metrics card shares the same reader but is fixed to one Period, and its tap opens
        // the metrics screen at that same Period.
        MetricsViewModel sealedVm = new MetricsViewModelRetrofit(reader, Period.SEALED);
        sealedVm.listenForTaps().subscribe(metric -> MetricsActivity_.intent(context).position(Period.SEALED).start());
        return Observable.just(new MetricsDashView(sealedVm));
    }

    @RxLogObservable
    private Observable<DashView> unsealedMetrics(MetricsReader reader) {
        MetricsViewModel unsealedVm = new MetricsViewModelRetrofit(reader, Period.UNSEALED);
        unsealedVm.listenForTaps().subscribe(metric -> MetricsActivity_.intent(context).position(Period.UNSEALED).start());
        return Observable.just(new MetricsDashView(unsealedVm));
    }

    @RxLogObservable
    private Observable<DashView> todayMetrics(MetricsReader reader) {
        // Like the other metrics cards, this is emitted synchronously through Observable.just,
        // unlike the moove and shift cards.
        MetricsViewModel todayVM = new MetricsViewModelRetrofit(reader, Period.TODAY);
        todayVM.listenForTaps().subscribe(metric -> MetricsActivity_.intent(context).position(Period.TODAY).start());
        return Observable.just(new MetricsDashView(todayVM));
    }

}
