/*
 * Builds a WeldaTorComponent from a WeldaTorModule. The builder must be given a non-null module
 * before build(). initialize then wires a provider backed by the module's wrapper method, and
 * weldaTorWrapper() hands each call to that provider.
 */
package com.lordemex.moover.weldator.DI;

import com.lordemex.moover.weldator.WeldatorWrapper;

import javax.inject.Provider;

public final class DaggerWeldaTorComponent implements WeldaTorComponent {
  private Provider<WeldatorWrapper> wrapperProvider;

  private DaggerWeldaTorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The module method is unscoped, so every weldaTorWrapper() call yields a new
    // WeldatorWrapperImpl.
    this.wrapperProvider = WeldaTorModule_WrapperFactory.create(builder.weldaTorModule);
  }

  @Override
  public WeldatorWrapper weldaTorWrapper() {
    return wrapperProvider.get();
  }

  public static final class Builder {
    private WeldaTorModule weldaTorModule;

    private Builder() {}

    public WeldaTorComponent build() {
      // Calling build() without first calling weldaTorModule(...) fails here, so a component never
      // exists without a module.
      if (weldaTorModule == null) {
        throw new IllegalStateException("weldaTorModule must be set");
      }
      return new DaggerWeldaTorComponent(this);
    }

    public Builder weldaTorModule(WeldaTorModule weldaTorModule) {
      if (weldaTorModule == null) {
        throw new NullPointerException("weldaTorModule");
      }
      this.weldaTorModule = weldaTorModule;
      return this;
    }
  }
}
