/*
 * Dashboard list screen contract: takes a view model and reloads its cards.
 */
package com.lordemex.moover.dashboard.list.view;

public interface IDashListView {
    void reloadDashboard();

    void setViewModel(IDashListViewModel viewModel);
}
