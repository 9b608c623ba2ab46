/*
 * Renders one Spedition through three child presenters: shopping list, single point and spedition
 * details. It has two construction modes. With a controller, start() fetches and
 * onControllerResult builds the children and renders them. With a Spedition, the children are
 * built at once and the caller invokes createView, as SpeditionActivityPresenter does.
 * showConsignee and showStatus work on the single point child and need the children to exist.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters.composedPresenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.PointEnum;
import com.lordemex.moover.shipping.old.mvp.Presenters.Presenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.ShoppingListPresenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.SingleSpeditionPointPresenter;
import com.lordemex.moover.shipping.old.mvp.Presenters.SpeditionPresenter;
import com.lordemex.moover.shipping.old.mvp.Views.ShoppingListView;
import com.lordemex.moover.shipping.old.mvp.Views.SingleSpeditionPointView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;

public class SpeditionCompositePresenter implements OnControllerResultListener<Spedition>, Presenter {
    protected SingleSpeditionPointPresenter singleSpeditionPointPresenter;
    protected ShoppingListPresenter shoppingListPresenter;
    protected SpeditionPresenter speditionPresenter;
    protected SingleSpeditionPointView singleSpeditionPointView;
    protected ShoppingListView shoppingListView;
    protected SpeditionView speditionView;
    protected GetSpeditionUsecaseController controller;

    /**
     * Fetch mode: this presenter listens to the controller itself, and no children exist until the
     * first result.
     */
    public SpeditionCompositePresenter(SingleSpeditionPointView singleSpeditionPointView,
                                       ShoppingListView shoppingListView,
                                       SpeditionView speditionView,
                                       GetSpeditionUsecaseController controller) {
        this.singleSpeditionPointView = singleSpeditionPointView;
        this.speditionView = speditionView;
        this.shoppingListView = shoppingListView;
        this.controller = controller;
        this.controller.setOnControllerResultListener(this);
    }

    /**
     * Direct mode: the children are ready immediately and the controller is left unset, so only
     * createView and the show methods apply, not start.
     */
    public SpeditionCompositePresenter(SingleSpeditionPointView singleSpeditionPointView,
                                       ShoppingListView shoppingListView,
                                       SpeditionView speditionView,
                                       Spedition spedition) {
        this.singleSpeditionPointView = singleSpeditionPointView;
        this.speditionView = speditionView;
        this.shoppingListView = shoppingListView;
        initPresentersWithSpedition(spedition);
    }

    @Override
    public void start() {
        controller.execute();
    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> result) {
        // Only the first entry is used; a null entry skips both rebuilding and rendering.
        Spedition spedition = result.getResult().get(0);

        if (spedition != null) {
            initPresentersWithSpedition(spedition);
            createView();
        }
    }

    /**
     * Each call replaces all three children. The shopping list presenter gets only the Spedition's
     * shopping list, while the other two get the whole Spedition.
     */
    private void initPresentersWithSpedition(Spedition spedition) {
        shoppingListPresenter = new ShoppingListPresenter(shoppingListView, spedition.getShoppingList());
        singleSpeditionPointPresenter = new SingleSpeditionPointPresenter(singleSpeditionPointView, spedition);
        speditionPresenter = new SpeditionPresenter(speditionView, spedition);
    }

    @Override
    public void createView() {
        // Each child renders its own view, in the order shopping list, point, details.
        shoppingListPresenter.createView();
        singleSpeditionPointPresenter.createView();
        speditionPresenter.createView();
    }

    @Override
    public void stop() {

    }

    /**
     * Points the single point presenter at the delivery point and re-renders it, so its view
     * switches to the consignee side.
     */
    public void showConsignee() {
        singleSpeditionPointPresenter.setPoint(PointEnum.DELIVERY);
        singleSpeditionPointPresenter.createView();
    }

    /**
     * The status text is shown by the point view, not the spedition details view.
     */
    public void showStatus(String status) {
        singleSpeditionPointPresenter.showStatus(status);
    }
}
