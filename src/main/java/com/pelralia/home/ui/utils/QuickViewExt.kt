/*
 * Splits an EditText's focus changes into two callbacks, replacing any focus listener set on it
 * before.
 */
package com.pelralia.home.ui.utils

import android.widget.EditText

fun EditText.setFocusChangeListener(
    onFocus: () -> Unit,
    onLoseFocus: () -> Unit,
) {
    this.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            onFocus()
        } else {
            onLoseFocus()
        }
    }
}
