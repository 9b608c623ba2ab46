/*
 * Fixed-value PendingSpedition for display without a real Spedition. Each method returns a
 * constant label, statusImage returns the same drawable id as CurrentSpedition's status 2, and
 * id() returns the text "null" rather than a null reference.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

public class TestSpedition implements PendingSpedition {
    @Override
    public String name() {
        return "Test name";
    }

    @Override
    public String address() {
        return "Test address";
    }

    @Override
    public String date() {
        return "Test date";
    }

    @Override
    public String time() {
        return "Test time";
    }

    @Override
    public String earning() {
        return "Test earning";
    }

    @Override
    public String status() {
        return "Test status";
    }

    @Override
    public String statusImage() {
        return "2130837879";
    }


    @Override
    public String id() {
        return "null";
    }
}
