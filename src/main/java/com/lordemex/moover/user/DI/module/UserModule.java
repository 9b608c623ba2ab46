/*
 * Dagger module that holds an IUser passed in by the caller and provides it wrapped in a
 * LoggedMoover together with a CrashlyticsUserLogger.
 */
package com.lordemex.moover.user.DI.module;

import com.lordemex.moover.user.CrashlyticsUserLogger;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.LoggedMoover;

import dagger.Provides;

@dagger.Module
public class UserModule {

    private IUser user;

    public UserModule(IUser user) {
        this.user = user;
    }

    /**
     * Each call builds a new wrapper and a new logger around the same stored user.
     */
    @Provides
    public IUser user() {
        return new LoggedMoover(user, new CrashlyticsUserLogger(user));
    }


}
