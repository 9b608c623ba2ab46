/*
 * Passes an image and a click listener through to a FabView. start() calls createView(), which
 * sets nothing, and stop() does nothing, so the view changes through showFabImage and
 * setFabClickListener.
 */
package com.lordemex.moover.shipping.old.mvp.Presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lordemex.moover.shipping.old.mvp.Views.FabView;

public class FabPresenter implements Presenter {

    FabView fabView;
    private Context context;

    public FabPresenter(FabView fabView, Context context){
        this.fabView = fabView;
        this.context = context;
    }

    public void start(){
        createView();
    }

    @Override
    public void createView() {

    }

    public void stop(){

    }

    public void showFabImage(Drawable image){
        fabView.setFabImage(image);
    }

    public void setFabClickListener(View.OnClickListener listener){
        fabView.setClickListener(listener);
    }
}
