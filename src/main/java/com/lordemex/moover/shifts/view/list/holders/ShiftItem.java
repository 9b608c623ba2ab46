/*
 * Immutable list entry pairing a shift blueprint with a header flag and the adapter position of
 * its section's header, which the adapter passes to SuperSLiM.
 */
package com.lordemex.moover.shifts.view.list.holders;

import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;

public class ShiftItem {

    private boolean isHeader;
    private ShiftBlueprint shift;
    /**
     * For a header row this equals its own position in the adapter list.
     */
    private int sectionFirstPosition;

    public ShiftItem(ShiftBlueprint shift, int sectionFirstPosition, boolean isHeader){
        this.isHeader = isHeader;
        this.shift = shift;
        this.sectionFirstPosition = sectionFirstPosition;
    }

    public boolean isHeader()
    {
        return isHeader;
    }


    public ShiftBlueprint getShift() {return shift;}


    public int getSectionFirstPosition()
    {
        return sectionFirstPosition;
    }
}
