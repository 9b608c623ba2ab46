package com.lordemex.moover.user.management.managers.eldavik;

import dagger.internal.Factory;

/**
 * The enum instance is shared, and each get() creates a new LogOutFromEldavik.
 */
public enum LogOutFromEldavik_Factory implements Factory<LogOutFromEldavik> {
  INSTANCE;

  @Override
  public LogOutFromEldavik get() {  
    return new LogOutFromEldavik();
  }

  public static Factory<LogOutFromEldavik> create() {  
    return INSTANCE;
  }
}
