/*
 * Enum singleton factory for dependency injection; its one shared INSTANCE creates a new
 * FetchCurrentUserFromEldavik on each get().
 */
package com.lordemex.moover.user.management.managers.eldavik;

import dagger.internal.Factory;

public enum FetchCurrentUserFromEldavik_Factory implements Factory<FetchCurrentUserFromEldavik> {
  INSTANCE;

  @Override
  public FetchCurrentUserFromEldavik get() {  
    return new FetchCurrentUserFromEldavik();
  }

  public static Factory<FetchCurrentUserFromEldavik> create() {  
    return INSTANCE;
  }
}
