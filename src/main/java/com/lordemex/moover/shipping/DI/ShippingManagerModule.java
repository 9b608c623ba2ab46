/*
 * Builds the ShippingManager for one spedition by combining the fetch, advance and complete use
 * cases with an Rx-backed integer preference stored under that spedition's id. The id is fixed
 * when the module is constructed, so one module instance serves exactly one spedition.
 */
package com.lordemex.moover.shipping.DI;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.lordemex.moover.shipping.domain.ShippingManager;
import com.lordemex.moover.shipping.domain.ShippingManagerEldavik;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;

import dagger.Provides;

@dagger.Module
@ShippingScope
public class ShippingManagerModule
{

    private String speditionId;

    public ShippingManagerModule(String speditionId)
    {
        this.speditionId = speditionId;
    }

    @Provides
    @ShippingScope
    public ShippingManager shippingManager(FetchShipping fetchShipping, AdvanceShipping advanceShipping, CompleteShipping completeShipping, Context context)
    {
        // The same id goes to the manager and keys the preference, so the stored integer and the
        // manager refer to the same spedition.
        return new ShippingManagerEldavik(fetchShipping, advanceShipping, completeShipping, speditionId, statusPref(context, speditionId));
    }

    private Preference<Integer> statusPref(Context context, String speditionId)
    {
        SharedPreferences shippingPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        RxSharedPreferences rxShippingPrefs = RxSharedPreferences.create(shippingPrefs);
        // Default preferences are shared app-wide, and keying by id keeps each spedition's value
        // separate; a spedition with nothing stored reads as 0.
        return rxShippingPrefs.getInteger(speditionId, 0);
    }
}
