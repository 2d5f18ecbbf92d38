/*
 * Application that relays both module start-up hooks from its base class to each registered module
 * application, in array order.
 */
package com.pelralia.lib

import com.pelralia.common.base.application.ZKBaseApplication
import com.pelralia.home.application.HomeApplication

class ZKApplication : ZKBaseApplication() {
    /**
     * Holds one module; to add another, extend this array.
     */
    private var moduleApps: Array<HomeApplication> = arrayOf(HomeApplication())
    override fun initModuleApp() {
        for (mod in moduleApps) {
            mod.initModuleApp()
        }
    }

    override fun initModuleAppData() {
        for (mod in moduleApps) {
            mod.initModuleAppData()
        }
    }
}
