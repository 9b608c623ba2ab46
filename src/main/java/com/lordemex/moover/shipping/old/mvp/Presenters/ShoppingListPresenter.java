/*
 * Shows the items of a shipment's shopping list on a ShoppingListView. start() runs the
 * controller, and onControllerResult takes the first shipment's shopping list. createView() then
 * passes its items to the view. The second constructor supplies the list directly for a
 * createView() call without the controller.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import com.domain.listeners.OnControllerResultListener;
import com.domain.results.ControllerResult;
import com.domain.usecases.GetSpeditionUsecaseController;
import com.lordemex.model.Item;
import com.lordemex.model.ShoppingList;
import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.mvp.Views.ShoppingListView;

import java.util.List;

public class ShoppingListPresenter implements OnControllerResultListener<Spedition>, Presenter{

    private ShoppingListView shoppingListView;

    private GetSpeditionUsecaseController getSpeditionUsecase;

    private ShoppingList shoppingList;

    public ShoppingListPresenter(ShoppingListView shoppingListView, GetSpeditionUsecaseController getSpeditionUsecase) {
        this.shoppingListView = shoppingListView;
        this.getSpeditionUsecase = getSpeditionUsecase;
        // Registers this presenter so the result of execute() in start() comes back through
        // onControllerResult.
        this.getSpeditionUsecase.setOnControllerResultListener(this);
    }

    public ShoppingListPresenter(ShoppingListView shoppingListView, ShoppingList shoppingList){
        this.shoppingListView = shoppingListView;
        this.shoppingList = shoppingList;
    }

    public void start(){
        getSpeditionUsecase.execute();
    }

    public void stop(){

    }

    @Override
    public void onControllerResult(ControllerResult<Spedition> listControllerResult) {
        // get(0) requires a non-empty result list. A null first shipment leaves shoppingList and
        // the view unchanged.
        Spedition spedition = listControllerResult.getResult().get(0);
        if(spedition != null) {
            shoppingList = spedition.getShoppingList();
            createView();
        }
    }

    @Override
    public void createView() {
        // shoppingList must already be set, either by the second constructor or by a result,
        // before this runs.
        showItems(shoppingList.getItems());
    }

    public void showItems(List<Item> items){
        shoppingListView.setItems(items);
    }

}
