// Stand-in for PictureSelector (not served by the registry): receives the picked media, or the
// cancellation.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
