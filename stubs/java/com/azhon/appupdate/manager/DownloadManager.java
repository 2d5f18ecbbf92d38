// Stand-in for the azhon app-update library (not served by the registry): download() fetches the
// APK at apkUrl with OkHttp on a background thread into the app's external files (or cache) dir,
// and logs start/done/error on the main thread. It does not
// install anything; the dialog, notification and install-page options are only kept.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static volatile boolean downloading = false;

    private final Builder options;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder options) {
        this.options = options;
    }

    /** Starts the download unless one is already running. */
    public void download() {
        // The library's download() first checks its parameters and compares apkVersionCode with
        // the installed version; this stub skips both and fetches whenever no download is running,
        // so apkVersionCode and showNewerToast are never read.
        if (downloading) {
            log("A download is already running");
            return;
        }
        downloading = true;
        if (options.showBgdToast) Toast.makeText(options.context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        // The library runs the download in a service with a progress notification; here a plain
        // daemon thread does it, with no notification.
        Thread thread = new Thread(this::fetch, "apk-download");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch() {
        main.post(() -> log("Downloading " + options.apkUrl));
        File dir = options.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = options.context.getCacheDir();
        String name = options.apkName == null || options.apkName.isEmpty() ? "update.apk" : options.apkName.replace('/', '_');
        File apk = new File(dir, name);
        File part = new File(dir, name + ".part");
        try {
            if (options.apkUrl == null || options.apkUrl.isEmpty()) throw new IOException("No apkUrl");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            Request request = new Request.Builder().url(options.apkUrl).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            if (apk.exists() && !apk.delete()) throw new IOException("Cannot replace " + apk);
            if (!part.renameTo(apk)) throw new IOException("Cannot rename " + part);
            downloading = false;
            main.post(() -> log("Downloaded " + apk.getAbsolutePath()));
        } catch (IOException | RuntimeException e) {
            part.delete();
            downloading = false;
            main.post(() -> Log.w(TAG, "Download failed", e));
        }
    }

    private void log(String message) {
        if (options.enableLog) Log.d(TAG, message);
    }

    public static final class Builder {
        private final Context context;
        private String apkUrl;
        private String apkName;
        private int smallIcon;
        private boolean showNewerToast;
        private int apkVersionCode;
        private String apkVersionName;
        private String apkDescription;
        private boolean enableLog;
        private boolean jumpInstallPage;
        private int dialogButtonTextColor;
        private boolean showNotification;
        private boolean showBgdToast;
        private int dialogProgressBarColor;
        private boolean forcedUpgrade;

        public Builder(Activity activity) {
            context = activity.getApplicationContext();
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder showNewerToast(boolean showNewerToast) {
            this.showNewerToast = showNewerToast;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            this.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder dialogButtonTextColor(int color) {
            dialogButtonTextColor = color;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        /** Toasts that the download runs in the background when it starts. */
        public Builder showBgdToast(boolean showBgdToast) {
            this.showBgdToast = showBgdToast;
            return this;
        }

        public Builder dialogProgressBarColor(int color) {
            dialogProgressBarColor = color;
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
