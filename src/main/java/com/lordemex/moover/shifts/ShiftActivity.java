/*
 * Sets up the toolbar, then asynchronously looks up the current user and builds a shift view model
 * from that user's booking manager, choosing the booking or the booked-list model by the book
 * extra. AndroidAnnotations injects the extra and the views before showShifts runs.
 */
package com.lordemex.moover.shifts;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.shifts.domain.booking.ShiftBookingManager;
import com.lordemex.moover.shifts.view.list.WeeklyShiftView;
import com.lordemex.moover.shifts.view.list.viewModels.BookShiftViewModel;
import com.lordemex.moover.shifts.view.list.viewModels.BookedShiftsViewModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Weekly shift list: the shifts open for booking when book is true, otherwise the user's booked
 * shifts.
 */
@EActivity(R.layout.activity_shift)
public class ShiftActivity extends AppCompatActivity {

    @Extra
    boolean book;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.weekly_shifts)
    WeeklyShiftView shiftView;

    /**
     * Runs after the layout's views are bound, so toolbar and shiftView are already set here.
     */
    @AfterViews
    void showShifts() {
        toolbar.setTitle(book ? R.string.book_shifts : R.string.booked_shifts);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LordemexApp app = LordemexApp.get(this);
        app.getComponent().userComponent().eldaVikUserManager().getCurrentUser()
                .subscribe(user -> {
                    // The booking manager comes from the shift component obtained for this user,
                    // so the view model works on the current user's shifts.
                    ShiftBookingManager manager = app.getShiftComponent(user).bookingManager();
                    shiftView.setViewModel(book ? new BookShiftViewModel(manager) : new BookedShiftsViewModel(manager));
                }, Throwable::printStackTrace);
    }
}
