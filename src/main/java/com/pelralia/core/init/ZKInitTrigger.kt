package com.pelralia.core.init

import android.app.Application

/**
 * Runs the init tasks in list order. The root link stands before the first task (index -1), and
 * each task continues the chain by calling process().
 */
class ZKInitTrigger(val application: Application, private val tasks: List<ZKIInitTask>) {

    fun start(): ZKInitTaskProduct {
        return ZKRealInitTaskChain(this, tasks, -1).process()
    }
}
