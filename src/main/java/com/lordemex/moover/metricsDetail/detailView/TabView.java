/*
 * Couples a TabLayout to a ViewPager inside one vertical layout. init inflates tab_view and finds
 * both views, and setPagerAdapter attaches the adapter and lets the tabs follow the pager.
 * goToPage records the requested page, so an adapter set later still opens on it.
 */
package com.lordemex.moover.metricsDetail.detailView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lordemex.moover.R;
import com.lordemex.moover.metricsDetail.detailView.adapter.MetricsPagerAdapter;

/**
 * Pager with a tab per page, titled by its adapter.
 */
public class TabView extends LinearLayout {

    private TabLayout tabs;
    private ViewPager pager;
    /**
     * The last page requested through goToPage, or null until one is requested; setPagerAdapter
     * reapplies it.
     */
    private Integer page;

    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.tab_view, this);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    public void setPagerAdapter(MetricsPagerAdapter adapter) {
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        // Reapplies a page requested before the adapter arrived. For example, goToPage(2) followed
        // by setPagerAdapter opens page 2.
        if (page != null) pager.setCurrentItem(page);
    }

    /**
     * May be asked off the main thread and before the adapter is set; the page is kept for it.
     */
    public void goToPage(Integer page) {
        // Posting runs the update on the UI thread once the current work is done, where the pager
        // may be touched.
        post(() -> {
            this.page = page;
            pager.setCurrentItem(page);
        });
    }
}
