/*
 * Supplies CurrentSpeditionManager by having the Favor adapter, built for the given Context,
 * produce an implementation of that interface. Each request creates a new adapter and a new
 * manager.
 */
package com.lordemex.moover.user.io.eldavik.mooves.DI;

import android.content.Context;

import com.cocosw.favor.FavorAdapter;
import com.lordemex.moover.user.io.mooves.strategies.CurrentSpeditionManager;

import dagger.Provides;

@dagger.Module
public class SharedPrefModule {

    @Provides
    public CurrentSpeditionManager manager(Context context) {

        return new FavorAdapter.Builder(context).build().create(CurrentSpeditionManager.class);

    }
}
