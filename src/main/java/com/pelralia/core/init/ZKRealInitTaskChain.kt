/*
 * Drives a list of init tasks in order, one chain node per index. Each node runs the task after
 * its own index, passing a new node one index further on, then merges that task's product map into
 * its own product. Tasks share the Application through the trigger.
 */
package com.pelralia.core.init

import android.app.Application

class ZKRealInitTaskChain(
    private val mTrigger: ZKInitTrigger,
    private val mInitTasks: List<ZKIInitTask>,
    private val mIndex: Int
) : ZKIInitTask.Chain {
    private val product : ZKInitTaskProduct = ZKInitTaskProduct()

    override fun getApplication(): Application {
       return mTrigger.application
    }

    /**
     * With three tasks and mIndex 0, task 1 runs with a node at index 1, and that node may run
     * task 2 from inside exe. The node at index 2 is the last, so it stops and returns its empty
     * product. exe must return a non-null product here, or the merge throws.
     */
    override fun process(): ZKInitTaskProduct {
        if (mIndex == mInitTasks.size - 1) {
            return product
        }

        val chain: ZKRealInitTaskChain =
            ZKRealInitTaskChain(mTrigger, mInitTasks, mIndex + 1)
        val sourceProductMap: MutableMap<String, Any>? = getProduct().result()
        sourceProductMap?.let {
            val currentProduct: ZKInitTaskProduct? =
                mInitTasks[mIndex + 1].exe(chain)
            val currentProductMap = currentProduct?.result()
            sourceProductMap.putAll(currentProductMap!!)
        }
        return product
    }

    override fun getProduct(): ZKInitTaskProduct {
        return product
    }
}
