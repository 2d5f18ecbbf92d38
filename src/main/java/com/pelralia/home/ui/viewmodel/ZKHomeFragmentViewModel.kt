/*
 * Holds one result wrapper typed Any, versionData, declared var so callers can replace it.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.core.http.httpbase.ResultStateWrapper

class ZKHomeFragmentViewModel : ZKBaseViewModel<ZKBaseModel>() {

    var versionData = ResultStateWrapper<Any>()

}
