/*
 * Row holder for a section header, showing the working day of the bound model as its text.
 */
package com.lordemex.moover.shifts.view.list.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.shifts.view.shiftView.ShiftVM;

public class HeaderHolder extends BaseShiftHolder {
    @InjectView(R.id.headerText)
    TextView header;

    public HeaderHolder(View itemView) {
        super(itemView);

        // Must run before bindItem, since it fills the header field from the inflated view.
        ButterKnife.inject(this,itemView);
    }

    @Override
    public void bindItem(ShiftVM model) {
        header.setText(model.model().getWorkingDay());
    }
}
