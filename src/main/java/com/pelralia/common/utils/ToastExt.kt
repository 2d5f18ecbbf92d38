package com.pelralia.common.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.pelralia.common.base.application.ZKBaseApplication

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * A short toast on the application context; safe from any thread. Empty text shows nothing.
 */
fun toast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(ZKBaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
    } else {
        mainHandler.post { Toast.makeText(ZKBaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show() }
    }
}

@JvmName("toastText")
fun CharSequence.toast() {
    toast(this)
}
