/*
 * Contract for a view that takes its data from an IdleMooveViewModel.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

public interface IIdleMooveView {

    void setViewModel(IdleMooveViewModel viewModel);

}
