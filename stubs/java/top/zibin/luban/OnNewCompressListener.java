// Stand-in for the Luban image compressor (not served by the registry): per-file progress of a
// launch(), called on the main thread; source is the uri text of the input.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
