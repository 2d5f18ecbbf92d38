// Stand-in for PictureSelector (not served by the registry): time-stamped file names.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** prefix + the current time to the millisecond, e.g. "CMP_20240102_030405678". */
    public static String getCreateFileName(String prefix) {
        return (prefix == null ? "" : prefix) + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
