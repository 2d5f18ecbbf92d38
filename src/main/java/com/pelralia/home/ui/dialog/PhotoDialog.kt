/*
 * Lets the user choose a profile picture from a bottom dialog: from the gallery, from the camera,
 * or a default option, and passes one path to photoListener. The gallery and camera buttons first
 * check a runtime permission. If it is missing, they show a CommonDialog whose callback starts the
 * same flow. Both flows dismiss this dialog, run PictureSelector with ImageFileCompressEngine and
 * turn the first result into a compressed, real or sandbox path.
 */
package com.pelralia.home.ui.dialog

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pelralia.common.utils.singleClick
import com.pelralia.home.R
import com.pelralia.home.ui.utils.GlideEngine
import com.pelralia.home.ui.utils.ImageFileCompressEngine
import java.io.FileNotFoundException

class PhotoDialog(
    var mContext: Context,
    private val showDefault: Boolean = false,
    private val directToAlbum: Boolean = false,
    private val photoListener: (String) -> Unit // 回调
) : BaseFullPaddingBottomDialog(mContext) {

    /**
     * The view lookups in initView use ?., so a button missing from the chosen layout simply gets
     * no click handler.
     */
    override fun layoutId() =
        if (showDefault) R.layout.dialog_photo_default_header else R.layout.dialog_photo

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView(mContext)
        // Opens the gallery at once, without the storage permission check that the tvPhoto button
        // performs.
        if (directToAlbum) photo(mContext)
    }

    private fun initView(context: Context) {
        findViewById<TextView>(R.id.tvCancel)?.singleClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tvPhoto)?.singleClick {
            if (ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                photo(context)
            } else {
                val name = context.resources.getString(R.string.app_name)
                // Passes photo to CommonDialog as its callback instead of opening the gallery
                // directly.
                CommonDialog(context, "${name}申请访问\n存储权限用于修改头像 ") { photo(context) }.show()
            }
        }
        findViewById<TextView>(R.id.tvCamera)?.singleClick {
            if (ContextCompat.checkSelfPermission(context, permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                camera(context)
            } else {
                val name = context.resources.getString(R.string.app_name)
                CommonDialog(context, "${name}申请访问\n相机权限用于修改头像 ") { camera(context) }.show()
            }
        }
        findViewById<TextView>(R.id.tvDefault)?.singleClick {
            dismiss()
            // The default option reports an empty string in place of a file path.
            photoListener("")
        }
    }

    private fun camera(context: Context) {
        // Dismisses this dialog before the picker starts, so photoListener runs after the dialog
        // is already gone.
        dismiss()
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val resultPath = try {
                        // A null or empty compressPath falls back to realPath. If a
                        // FileNotFoundException is thrown while mapping, every item uses its
                        // sandboxPath instead.
                        result.map { if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath }.toMutableList()
                    } catch (e: FileNotFoundException) {
                        result.map { it.sandboxPath }.toMutableList()
                    }
                    // Only the first path is passed to the listener.
                    photoListener(resultPath[0])
                }

                // Cancelling the picker leaves photoListener uncalled.
                override fun onCancel() {}
            })
    }

    private fun photo(context: Context) {
        dismiss()
        // The selector allows at most one image and hides the camera tile, so the first result is
        // the chosen picture.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val resultPath = try {
                        result.map { if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath }.toMutableList()
                    } catch (e: FileNotFoundException) {
                        result.map { it.sandboxPath }.toMutableList()
                    }
                    photoListener(resultPath[0])
                }

                override fun onCancel() {}
            })
    }
}
