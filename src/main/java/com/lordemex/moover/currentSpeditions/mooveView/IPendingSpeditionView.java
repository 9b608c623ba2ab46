/*
 * Contract for a view that takes a PenfingSpeditionViewModel and renders what it emits.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

public interface IPendingSpeditionView {

    public void setViewModel(PenfingSpeditionViewModel viewModel);
}
