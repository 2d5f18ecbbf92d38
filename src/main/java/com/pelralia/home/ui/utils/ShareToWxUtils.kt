package com.pelralia.home.ui.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlin.concurrent.thread

/**
 * WeChat through its open SDK: whether the WeChat app is installed, and sharing a web page to a
 * friend or to the moments timeline. PurchaseActivity sends its pay request with the same app id.
 */
object ShareToWxUtils {

    /**
     * The app's WeChat open-platform id. The real one is not known here, so this one constant
     * stands for it everywhere.
     */
    const val WX_APP_ID = "wx0000000000000000"

    // WeChat refuses a share whose thumbnail is larger than 32 KB.
    private const val THUMB_SIZE = 150
    private const val THUMB_MAX_BYTES = 32 * 1024

    fun createWxApi(context: Context, appId: String = WX_APP_ID): IWXAPI {
        val api = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        api.registerApp(appId)
        return api
    }

    fun isWeixinAvilible(context: Context): Boolean {
        return WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, false).isWXAppInstalled
    }

    /**
     * scene 0 shares to a friend, 1 to the moments timeline. The thumbnail is fetched from imgUrl
     * off the main thread; without it the page is shared with no picture.
     */
    fun shareWebToWx(
        context: Context,
        scene: Int,
        url: String,
        imgUrl: String,
        title: String,
        description: String
    ) {
        val api = createWxApi(context)
        val appContext = context.applicationContext
        thread {
            val message = WXMediaMessage(WXWebpageObject(url))
            message.title = title
            message.description = description
            message.thumbData = loadThumb(appContext, imgUrl)
            val req = SendMessageToWX.Req()
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = message
            req.scene = if (scene == 1) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
            api.sendReq(req)
        }
    }

    private fun loadThumb(context: Context, imgUrl: String): ByteArray? {
        if (imgUrl.isEmpty()) return null
        return try {
            val bitmap = Glide.with(context).asBitmap().load(imgUrl).submit(THUMB_SIZE, THUMB_SIZE).get()
            var quality = 90
            var bytes: ByteArray
            do {
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                bytes = out.toByteArray()
                quality -= 10
            } while (bytes.size > THUMB_MAX_BYTES && quality > 0)
            bytes
        } catch (e: Exception) {
            null
        }
    }
}
