package com.pelralia.common.viewadapter.command

/**
 * A bound command: runs its action (no argument) or consumer (one argument) when its
 * requirement, if any, holds.
 */
class BindingCommand<T>(
    private val execute: BindingAction? = null,
    private val consumer: BindingConsumer<T>? = null,
    private val canExecute: BindingRequire? = null
) {
    fun execute() {
        if (canExecute()) execute?.call()
    }

    fun execute(parameter: T) {
        if (canExecute()) consumer?.call(parameter)
    }

    private fun canExecute(): Boolean = canExecute?.checkRequire() ?: true
}
