/*
 * Init steps run through a chain that supplies the Application and a shared product of results.
 */
package com.pelralia.core.init

import android.app.Application

interface ZKIInitTask {
    interface Chain {
        fun process(): ZKInitTaskProduct

        fun getApplication(): Application

        fun getProduct(): ZKInitTaskProduct
    }

    fun exe(chain: Chain?): ZKInitTaskProduct?
}
