/*
 * Row holder for a single shift, handing the bound view model straight to the ShiftView found in
 * the inflated layout.
 */
package com.lordemex.moover.shifts.view.list.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.shifts.view.shiftView.ShiftVM;
import com.lordemex.moover.shifts.view.shiftView.ShiftView;

public class ShiftHolder extends BaseShiftHolder {

    @InjectView(R.id.shift_view)
    ShiftView shiftView;


    public ShiftHolder(View itemView) {
        super(itemView);

        // Fills shiftView, which bindItem uses.
        ButterKnife.inject(this,itemView);
    }

    @Override
    public void bindItem(ShiftVM item) {
        shiftView.setViewModel(item);
    }


}
