/*
 * Initialises the logger through ZKLog.init, then passes control on and returns the chain's
 * result.
 */
package com.pelralia.common.init.tasks

import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct
import com.pelralia.core.log.ZKLog

/**
 * 类描述 日志初始器配置任务
 *
 */
class ZKLogTask : ZKIInitTask {
    override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {
        ZKLog.init()
        return chain?.process()
    }
}
