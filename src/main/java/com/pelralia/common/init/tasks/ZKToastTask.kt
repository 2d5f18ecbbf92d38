/*
 * Performs no setup of its own. It only forwards to the next task and returns that task's result.
 */
package com.pelralia.common.init.tasks

import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct

/**
 * 类描述 Toast配置任务
 *
 */
class ZKToastTask : ZKIInitTask {
    override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {

        return chain?.process()
    }
}
