/*
 * Application subclass for the home module whose initialization hooks do nothing.
 */
package com.pelralia.home.application

import com.pelralia.common.base.application.ZKBaseApplication

class HomeApplication : ZKBaseApplication() {




    override fun initModuleApp() {
    }

    override fun initModuleAppData() {
    }

}
