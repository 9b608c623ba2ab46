/*
 * Read-only shift data for display: places, time, working day.
 */
package com.lordemex.moover.shifts.view.shiftView;

public interface IShiftModel {
  int getAvailablePlaces();

  String getTime();

  String getWorkingDay();

  int getPlacesLimit();
}
