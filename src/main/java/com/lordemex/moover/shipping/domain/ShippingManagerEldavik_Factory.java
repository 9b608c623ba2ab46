/*
 * Builds ShippingManagerEldavik instances for Dagger. Each of the five constructor arguments is
 * pulled from its own Provider at the moment get() is called, so a provider that returns fresh
 * objects gives each manager fresh dependencies. The static create method only wraps the
 * constructor.
 */
package com.lordemex.moover.shipping.domain;

import com.f2prateek.rx.preferences.Preference;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance, so every get() yields a new ShippingManagerEldavik.
 */
public final class ShippingManagerEldavik_Factory implements Factory<ShippingManagerEldavik> {
  private final Provider<FetchShipping> fetchShippingProvider;

  private final Provider<AdvanceShipping> advanceShippingProvider;

  private final Provider<CompleteShipping> completeShippingProvider;

  private final Provider<String> speditionIdProvider;

  private final Provider<Preference<Integer>> statusProvider;

  public ShippingManagerEldavik_Factory(
      Provider<FetchShipping> fetchShippingProvider,
      Provider<AdvanceShipping> advanceShippingProvider,
      Provider<CompleteShipping> completeShippingProvider,
      Provider<String> speditionIdProvider,
      Provider<Preference<Integer>> statusProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and get() later fails with NullPointerException.
    assert fetchShippingProvider != null;
    this.fetchShippingProvider = fetchShippingProvider;
    assert advanceShippingProvider != null;
    this.advanceShippingProvider = advanceShippingProvider;
    assert completeShippingProvider != null;
    this.completeShippingProvider = completeShippingProvider;
    assert speditionIdProvider != null;
    this.speditionIdProvider = speditionIdProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
  }

  @Override
  public ShippingManagerEldavik get() {
    // Arguments are taken in constructor order: the String provider supplies the spedition id, and
    // the preference provider supplies the status store.
    return new ShippingManagerEldavik(
        fetchShippingProvider.get(),
        advanceShippingProvider.get(),
        completeShippingProvider.get(),
        speditionIdProvider.get(),
        statusProvider.get());
  }

  public static Factory<ShippingManagerEldavik> create(
      Provider<FetchShipping> fetchShippingProvider,
      Provider<AdvanceShipping> advanceShippingProvider,
      Provider<CompleteShipping> completeShippingProvider,
      Provider<String> speditionIdProvider,
      Provider<Preference<Integer>> statusProvider) {
    return new ShippingManagerEldavik_Factory(
        fetchShippingProvider,
        advanceShippingProvider,
        completeShippingProvider,
        speditionIdProvider,
        statusProvider);
  }
}
