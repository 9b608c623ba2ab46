/*
 * Enum singleton factory for dependency injection; its shared INSTANCE returns a new
 * LogInWithEldavik from every get().
 */
package com.lordemex.moover.user.management.managers.eldavik;

import dagger.internal.Factory;

public enum LogInWithEldavik_Factory implements Factory<LogInWithEldavik> {
  INSTANCE;

  @Override
  public LogInWithEldavik get() {  
    return new LogInWithEldavik();
  }

  public static Factory<LogInWithEldavik> create() {  
    return INSTANCE;
  }
}
