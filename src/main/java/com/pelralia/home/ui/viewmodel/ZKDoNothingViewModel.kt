/*
 * Declares a view model that adds nothing to its base class.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel

class ZKDoNothingViewModel : ZKBaseViewModel<ZKBaseModel>() {
}
