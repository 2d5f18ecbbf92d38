// Stand-in for PictureSelector (not served by the registry): how the selector loads an image into
// a view. The stand-in picks through the system's own picker, which draws its own thumbnails, so
// it only keeps the engine it is given.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
