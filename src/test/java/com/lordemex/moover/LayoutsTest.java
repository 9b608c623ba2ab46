/*
 * Checks that each listed layout inflates under the app theme and contains every view id the app
 * looks up in it. It also checks that the spinner row layout's root is a TextView, that four
 * custom views can be constructed, and that a set of drawables load. A missing view fails with the
 * resource entry name of its id.
 */
package com.lordemex.moover;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordemex.moover.currentSpeditions.mooveView.PendingSpeditionView;
import com.lordemex.moover.idleSpeditions.mooveView.IdleMooveView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.ResumeView;
import com.lordemex.moover.shipping.views.card.status.view.ShippingPhaseInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric uses the plain Application class here instead of the manifest's, so this test needs
 * neither the server nor the app's dependency graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void layoutsInflateWithTheViewsTheCodeBinds() {
        // Wrapping the application context in AppTheme lets theme attributes referenced by the
        // layouts resolve during inflation.
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // {layout, ids the code binds}; custom views in them bind their own layouts while inflating
        int[][] layouts = {
            {R.layout.fragment_reset, R.id.resetButton, R.id.progress_wheel, R.id.emailEditText},
            {R.layout.book_shift_view_layout, R.id.bookView, R.id.card_view},
            {R.layout.current_shift_view_layout, R.id.currentShift},
            {R.layout.metrics_view_layout, R.id.metrics_view},
            {R.layout.current_moove_view_layout, R.id.currentMoove},
            {R.layout.next_shift_view_layout, R.id.nextShift},
            {R.layout.shift_header, R.id.headerText},
            {R.layout.shift_item, R.id.shift_view, R.id.container},
            {R.layout.working_days_view, R.id.working_days_list},
            {R.layout.activity_pending_speditions, R.id.toolbar, R.id.container},
            {R.layout.activity_current_spedition_list, R.id.toolbar, R.id.container},
            {R.layout.activity_call, R.id.container},
            {R.layout.fragment_structure, R.id.top_container, R.id.bottom_container, R.id.card_container},
            {R.layout.fragment_title_top, R.id.title},
            {R.layout.fragment_bottom_advancer, R.id.bottomButton},
            {R.layout.fragment_shipping_card, R.id.map_c, R.id.status_container},
            {R.layout.shipping_info_fragment, R.id.info, R.id.consigneeTime},
            {R.layout.fragment_user_info, R.id.nameEditText, R.id.surnameEditText, R.id.bottomButton},
            {R.layout.fragment_sign, R.id.canvas},
            {R.layout.activity_spedition, R.id.sliding_layout, R.id.mapContainer, R.id.toolbar, R.id.toolbar_bg, R.id.slidingPanelLayout},
            {R.layout.sign_dialog_fragment, R.id.toolbar, R.id.canvas, R.id.acceptButton, R.id.rejectButton,
                R.id.nameEditText, R.id.surnameEditText, R.id.progress_wheel},
            {R.layout.notification_list, R.id.notifications_list},
            {R.layout.pending_speditions_list, R.id.mooves_list},
            {R.layout.cart_view, R.id.item_recycler_view},
            {R.layout.resume_list, R.id.resume_list},
            {R.layout.fragment_sliding_panel, R.id.fabView, R.id.nameTextView, R.id.addressTextView, R.id.calendarImageView,
                R.id.dateTextView, R.id.timeTextView, R.id.timeImageView, R.id.remainingTimeTextView, R.id.priceTextView,
                R.id.buttonsLinearLayout, R.id.contact, R.id.directions, R.id.support, R.id.listRelativeLayout,
                R.id.item_recycler_view, R.id.headerRelativeLayout, R.id.headerView},
            {R.layout.fragment_sign_up, R.id.nameEditText, R.id.surnameEditText, R.id.phoneEditText, R.id.signUpButton,
                R.id.imageView2, R.id.termsCheck, R.id.termsText, R.id.progress_wheel, R.id.vehicleSpinner},
            {R.layout.fragment_dashboard, R.id.headerView, R.id.events_list},
            {R.layout.fragment_pending_speditions, R.id.idle_mooves},
            {R.layout.fragment_metrics, R.id.resume_list_view},
            {R.layout.fragment_call, R.id.call},
            {R.layout.activity_metrics, R.id.tab_view, R.id.toolbar},
        };
        // Element 0 of each row is the layout and the rest are ids; the fragment_reset row, for
        // example, checks three ids.
        for (int[] l : layouts) {
            // Inflating against a throwaway FrameLayout with attach false gives the root layout
            // params from a parent without adding it to anything.
            View v = LayoutInflater.from(c).inflate(l[0], new FrameLayout(c), false);
            // The assertion message is the id's entry name, so a failure tells which view is
            // missing.
            for (int i = 1; i < l.length; i++) assertNotNull(c.getResources().getResourceEntryName(l[i]), v.findViewById(l[i]));
        }
        // With a null root, the inflated root itself is returned, so the layout's top element must
        // be a TextView.
        assertTrue(LayoutInflater.from(c).inflate(R.layout.spinner_text, null) instanceof TextView);
        // these inflate their layouts and bind them in their constructors
        new PendingSpeditionView(c);
        new IdleMooveView(c);
        new ResumeView(c);
        new ShippingPhaseInfoView(c);
        // the status images CurrentSpedition loads by number
        for (int id : new int[]{2130837879, 2130837582, 2130837898}) assertNotNull(BitmapFactory.decodeResource(c.getResources(), id));
        // getDrawable must return a drawable for each named resource.
        for (int id : new int[]{R.drawable.app_icon, R.drawable.lordemex_marker, R.drawable.divider_white, R.drawable.ic_check_black_24dp,
                R.drawable.ic_close_black_24dp, R.drawable.ic_run_black_24dp, R.drawable.ic_package_up_black_24dp,
                R.drawable.ic_package_down_black_24dp}) assertNotNull(c.getResources().getDrawable(id));
    }
}
