/*
 * Callback contract: add working days one at a time, or clear them all.
 */
package com.lordemex.moover.shifts.view.list;

import com.lordemex.model.WorkingDay;

public interface IWorkingDaysView {

    void addWorkingDay(WorkingDay workingDay);

    void clear();
}
