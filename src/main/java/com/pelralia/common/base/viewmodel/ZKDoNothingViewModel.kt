package com.pelralia.common.base.viewmodel

/**
 * 不做任何业务处理的基本ViewModel
 */
class ZKDoNothingViewModel : ZKBaseViewModel<ZKBaseModel>()
