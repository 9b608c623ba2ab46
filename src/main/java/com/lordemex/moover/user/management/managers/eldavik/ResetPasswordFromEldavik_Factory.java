/*
 * Dagger factory held in a single enum constant; each get() returns a new
 * ResetPasswordFromEldavik, whose constructor takes no arguments.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import dagger.internal.Factory;

public enum ResetPasswordFromEldavik_Factory implements Factory<ResetPasswordFromEldavik> {
  INSTANCE;

  @Override
  public ResetPasswordFromEldavik get() {  
    return new ResetPasswordFromEldavik();
  }

  public static Factory<ResetPasswordFromEldavik> create() {  
    return INSTANCE;
  }
}
