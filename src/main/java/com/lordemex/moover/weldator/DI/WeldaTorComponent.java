package com.lordemex.moover.weldator.DI;

import com.lordemex.moover.weldator.WeldatorWrapper;

import dagger.Component;

/**
 * Requires a WeldaTorModule instance, since the module needs an Activity and a user.
 */
@Component(modules = WeldaTorModule.class)
public interface WeldaTorComponent {
    WeldatorWrapper weldaTorWrapper();
}
