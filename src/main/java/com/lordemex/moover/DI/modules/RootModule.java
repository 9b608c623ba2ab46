/*
 * Supplies the Context given to the constructor as the application Context binding, scoped with
 * AppScope so the component returns that one instance.
 */
package com.lordemex.moover.DI.modules;

import android.content.Context;

import com.lordemex.moover.DI.scopes.AppScope;

import dagger.Provides;

@dagger.Module
public class RootModule
{
    final private Context _context;

    public RootModule( Context context ) {
        _context = context;
    }

    @AppScope
    @Provides
    public     Context provideApplicationContext()
    {
        return _context;
    }
}
