/*
 * Shows a customer-service image fetched by the view model and lets the user save a picture to the
 * device gallery after a long-press confirmation. The long-press dialog leads to
 * checkAndRequestPermission, which either saves at once or asks for storage permission with
 * request code 1002. onPermissionsGranted picks up that same code and finishes the save. Every
 * save path decodes the bundled icon_customer_server_bg drawable and writes it through MediaStore
 * as a JPEG titled "VIP老师".
 */
package com.pelralia.home.ui.activity

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityCusomerServerBinding
import com.pelralia.home.ui.dialog.CommonVoiceDialog
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import java.io.OutputStream

class CustomerServerActivity : ZKBaseActivity<ActivityCusomerServerBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cusomer_server
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Starts the image request; the result comes back through getAppImgData, which is observed
        // just below.
        viewModel.getAppImg()

        observeState(viewModel.getAppImgData) {
            onSuccess {
                Glide.with(this@CustomerServerActivity)
                    .load(it)
                    .into(binding.ivImg)

                // The long-press handler is attached only on success, so a long press before the
                // image loads does nothing; returning true marks the event as consumed.
                binding.ivImg.setOnLongClickListener {
                    CommonVoiceDialog(
                        mContext = this@CustomerServerActivity,
                        content = "是否保存到相册",
                        leftText = "取消",
                        rightText = "确定",
                        rightClick = {
                            checkAndRequestPermission()
                        }
                    ).show()
                    true
                }
            }
        }
    }

    /**
     * Only request code 1002, the one sent by checkAndRequestPermission, continues the save; other
     * granted requests pass through to the base class alone.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        when (requestCode) {
            1002 -> {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_customer_server_bg)
                saveImageToGallery(this, bitmap, "VIP老师")
            }
        }
    }

    fun checkAndRequestPermission() {
        // From Android 10, an app can insert into the shared Pictures collection through
        // MediaStore without WRITE_EXTERNAL_STORAGE, so the save runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //安卓10及以上方法
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_customer_server_bg)
            saveImageToGallery(this, bitmap, "VIP老师")

        } else {
            //安卓10以下方法  要判断 写SD卡权限
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 权限未授予，请求权限
                requestPermission(
                    listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1002
                )
            } else {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_customer_server_bg)
                saveImageToGallery(this, bitmap, "VIP老师")
            }
        }
    }

    /**
     * Inserts a MediaStore row, streams the bitmap into it as JPEG and reports the outcome with a
     * toast; a null Uri from insert skips all writing and shows the failure toast.
     */
    private fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap,
        title: String
    ) {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$title.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.TITLE, title)

            // RELATIVE_PATH and IS_PENDING exist only from Android 10; IS_PENDING = 1 keeps the
            // entry hidden from other apps while bytes are still being written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val resolver = context.contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        if (imageUri != null) {
            var outputStream: OutputStream? = null
            try {
                outputStream = resolver.openOutputStream(imageUri)
                // A quality of 100 gives the least JPEG compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } catch (e: Exception) {
                // Removes the row inserted above so a half-written entry does not remain in the
                // gallery, and returns once finally has run, so no success toast follows.
                resolver.delete(imageUri, null, null)
                toast("保存图片失败: ${e.localizedMessage}")
                return
            } finally {
                outputStream?.close()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing first makes the update change only IS_PENDING, which publishes the
                    // finished image.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(imageUri, contentValues, null, null)
                }
            }
            toast("图片保存成功")
        } else {
            toast("保存图片失败")
        }
    }


}
