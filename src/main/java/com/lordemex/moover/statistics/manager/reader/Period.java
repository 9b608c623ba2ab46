package com.lordemex.moover.statistics.manager.reader;

/**
 * Enumerato per indicare quali statistiche devono essere recuperate
 */
public enum Period {
    /**
     * There is no value for an arbitrary day; MetricsReader.day takes an explicit date.
     */
    TODAY, SEALED, UNSEALED
}
