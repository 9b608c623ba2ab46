/*
 * Supplies WeldatorWrapper instances built from the Activity and IUser captured at construction.
 * Each wrapper() call returns a new WeldatorWrapperImpl that shares those two references.
 */
package com.lordemex.moover.weldator.DI;

import android.app.Activity;

import com.lordemex.moover.weldator.WeldatorWrapper;
import com.lordemex.moover.weldator.WeldatorWrapperImpl;
import com.lordemex.moover.user.IUser;

import dagger.Module;
import dagger.Provides;

@Module
public class WeldaTorModule {

    private Activity activity;
    private IUser user;

    public WeldaTorModule(Activity activity, IUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Provides public WeldatorWrapper wrapper(){
        return new WeldatorWrapperImpl(activity, user);
    }
}
