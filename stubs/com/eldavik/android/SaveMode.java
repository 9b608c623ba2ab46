// Stands in for the EldaVik SDK's SaveMode: CHECK_VERSION makes a save fail if the stored version moved on.
package com.eldavik.android;

public enum SaveMode {
    CHECK_VERSION, IGNORE_VERSION
}
