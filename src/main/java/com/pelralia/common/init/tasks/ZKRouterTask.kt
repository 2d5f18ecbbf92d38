/*
 * Initialises ARouter with the application taken from the chain, then continues the chain. It
 * returns null when there is no chain.
 */
package com.pelralia.common.init.tasks

import com.alibaba.android.arouter.launcher.ARouter
import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct

/**
 * @desc       路由框架配置初始化任务
 *
 */
class ZKRouterTask : ZKIInitTask {
    override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {
        ARouter.init(chain?.getApplication())
        return chain?.process()
    }
}
