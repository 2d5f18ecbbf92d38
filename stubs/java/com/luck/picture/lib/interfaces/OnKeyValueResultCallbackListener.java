// Stand-in for PictureSelector (not served by the registry): a compress engine reports each source
// (its uri text) with the compressed file's path, or null when compression failed.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
