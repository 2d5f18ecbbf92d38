// Stand-in for the azhon app-update library (not served by the registry): progress of a download,
// reported on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the size in bytes (-1 when the server does not say), progress the bytes so far. */
    void downloading(long max, long progress);

    void done(File apk);

    void error(Throwable e);
}
