// Stand-in for the azhon app-update library (not served by the registry): reads the installed
// app's version code from the package manager.
package com.azhon.appupdate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ApkUtil {
    private ApkUtil() {
    }

    /** The installed version code, or -1 when the package cannot be read. */
    @SuppressWarnings("deprecation")
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
