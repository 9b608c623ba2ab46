/*
 * A view that can be handed the view model whose mooves it displays.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

public interface IIdleMoovesList {
    void setViewModel(IIdleMoovesViewModel viewModel);
}
