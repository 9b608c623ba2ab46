/*
 * Formats epoch milliseconds as UTC timestamps with millisecond precision, either for a given
 * instant or for the current clock.
 */
package com.weldator.android;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 UTC timestamps (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'); the first 10 characters are the day.
 */
class UtilityDateFormatter {

    static String getCurrentDateUTCTimeFormat() {
        return getCurrentDateUTCTimeFormat(System.currentTimeMillis());
    }

    static String getCurrentDateUTCTimeFormat(long epochMs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this the pattern's literal 'Z' would label local time as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochMs));
    }
}
