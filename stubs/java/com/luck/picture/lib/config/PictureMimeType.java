// Stand-in for PictureSelector (not served by the registry): tells image, GIF and http(s) paths
// apart by their text (scheme and file extension).
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private static final String[] IMAGE_EXTENSIONS =
            {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif", ".heic", ".heif"};

    private PictureMimeType() {
    }

    public static boolean isUrlHasImage(String url) {
        if (url == null) return false;
        String lower = stripQuery(url).toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) return true;
        }
        return false;
    }

    public static boolean isUrlHasGif(String url) {
        return url != null && stripQuery(url).toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean isHasHttp(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String stripQuery(String url) {
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }
}
