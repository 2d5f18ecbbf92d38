package com.pelralia.common.base

import com.pelralia.common.base.viewmodel.ZKBaseViewModel

import java.lang.reflect.ParameterizedType

/**
 * The view model class a base screen is declared with: the nearest type argument, walking up
 * from the concrete class, that is a ZKBaseViewModel class.
 */
internal fun findViewModelClass(screen: Class<*>): Class<out ZKBaseViewModel<*>> {
    var cls: Class<*>? = screen
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*> && ZKBaseViewModel::class.java.isAssignableFrom(arg)) {
                    @Suppress("UNCHECKED_CAST")
                    return arg as Class<out ZKBaseViewModel<*>>
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${screen.name} declares no ZKBaseViewModel type argument")
}
