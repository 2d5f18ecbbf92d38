/*
 * Plugs Luban compression into PictureSelector's compress hook. Each source is compressed and
 * renamed to a generated CMP_ name that keeps the original extension, and the callback gets the
 * source with the compressed path, or with null on error.
 */
package com.pelralia.home.ui.utils

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class ImageFileCompressEngine : CompressFileEngine {
    
    override fun onStartCompress(
        context: Context, source: ArrayList<Uri?>,
        call: OnKeyValueResultCallbackListener,
    ) {
        // ignoreBy(1) sets Luban's skip threshold in kilobytes, so nearly every image is
        // compressed. The filter below passes local images and any non-GIF path, so a remote GIF
        // is the case it rejects.
        Luban.with(context).load(source as List<Uri>)
            .ignoreBy(1)
            .setRenameListener { filePath: String? ->
                var indexOf = filePath!!.lastIndexOf(".")
                // "/x/photo.png" gives ".png"; a path with no dot falls back to ".jpg".
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }.filter { path: String? ->
                (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                        || !PictureMimeType.isUrlHasGif(path))
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A null path is how a failed compression is reported to PictureSelector.
                    call.onCallback(source, null)
                }
            }).launch()
    }
}
