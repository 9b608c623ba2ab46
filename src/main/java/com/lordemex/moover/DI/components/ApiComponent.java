/*
 * Dagger component over BaasApiModule that exposes a BaasRestFactory and a qualified RestAdapter.
 */
package com.lordemex.moover.DI.components;

import com.lordemex.moover.DI.modules.BaasApiModule;
import com.lordemex.moover.api.eldavik.json.BaasRestFactory;

import dagger.Component;

import javax.inject.Named;

import retrofit.RestAdapter;

@Component(modules = BaasApiModule.class)
public interface ApiComponent {
    BaasRestFactory factory();

    /**
     * This javax.inject name must match the one on the provider in BaasApiModule, or Dagger finds
     * no binding.
     */
    @Named("Eldavik")
    RestAdapter eldaVikAdapter();
}
