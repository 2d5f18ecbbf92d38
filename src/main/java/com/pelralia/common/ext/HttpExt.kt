package com.pelralia.common.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.utils.toast
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs block off the main thread and puts the outcome into resultState: Loading first when
 * isShowDialog, then Success with the response data when the response reports success, else
 * Error with the server's code and message, or Error with the thrown failure. With isShowToast an
 * error is also shown as a toast. All of it happens on a later turn of the main loop, never within
 * this call, so an observeState registered right after this call gets the outcome even when the
 * answer is back before the caller could suspend.
 */
fun <T> ZKBaseViewModel<*>.request(
    block: suspend () -> BaseResponse<T>,
    resultState: ResultStateWrapper<T>,
    isShowDialog: Boolean = false,
    isShowToast: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    return viewModelScope.launch(Dispatchers.Main) {
        if (isShowDialog) resultState.value = HttpResultState.Loading(loadingMessage)
        val state: HttpResultState<T> = try {
            val response = withContext(Dispatchers.IO) { block() }
            if (response.isSuccess()) {
                HttpResultState.Success(response.getResponseData())
            } else {
                val code = response.getResponseCode()
                val msg: String = response.getResponseMsg() ?: ""
                dealTokenInvalid(code, msg)
                HttpResultState.Error(AppException(code, msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            HttpResultState.Error(AppException.of(e))
        }
        if (isShowToast && state is HttpResultState.Error) toast(state.error.errorMsg)
        resultState.value = state
    }
}

/**
 * Runs block off the main thread and hands the whole response to success, whatever its code;
 * a thrown failure goes to error. Both run on the main thread.
 */
fun <T> ZKBaseViewModel<*>.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
): Job {
    return viewModelScope.launch {
        val response = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(AppException.of(e))
            return@launch
        }
        success(response)
    }
}

/**
 * The handlers one observeState call registers.
 */
class ResultBuilder<T> {
    internal var success: (T) -> Unit = {}
    internal var failed: (AppException) -> Unit = {}

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onFailed(block: (AppException) -> Unit) {
        failed = block
    }
}

/**
 * Observes wrapper for this owner. A base screen shows its loading dialog on Loading and closes it
 * on Success (then onSuccess) or Error (then onFailed).
 *
 * Event semantics: a result that was already there when this call subscribed is not delivered
 * (a Loading still in progress is), and a later observeState of the same owner on the same
 * wrapper replaces the earlier one, so repeated calls do not stack.
 */
fun <T> LifecycleOwner.observeState(
    wrapper: ResultStateWrapper<T>,
    block: ResultBuilder<T>.(ResultBuilder<T>) -> Unit
) {
    val builder = ResultBuilder<T>()
    builder.block(builder)
    val owner = this
    val startVersion = wrapper.version
    wrapper.removeObservers(owner)
    wrapper.observe(owner) { state ->
        if (wrapper.version <= startVersion && state !is HttpResultState.Loading) return@observe
        val screen = owner.baseActivity()
        when (state) {
            is HttpResultState.Loading -> screen?.showDialog(state.loadingMessage)
            is HttpResultState.Success -> {
                screen?.dismissDialog()
                builder.success(state.data)
            }
            is HttpResultState.Error -> {
                screen?.dismissDialog()
                builder.failed(state.error)
            }
            null -> Unit
        }
    }
}

@JvmName("observeStateOf")
fun <T> observeState(
    owner: LifecycleOwner,
    wrapper: ResultStateWrapper<T>,
    block: ResultBuilder<T>.(ResultBuilder<T>) -> Unit
) {
    owner.observeState(wrapper, block)
}

fun <T> ResultStateWrapper<T>.observeState(
    owner: LifecycleOwner,
    block: ResultBuilder<T>.(ResultBuilder<T>) -> Unit
) {
    owner.observeState(this, block)
}

fun Int?.orZero(): Int = this ?: 0

private fun LifecycleOwner.baseActivity(): ZKBaseActivity<*, *>? = when (this) {
    is ZKBaseActivity<*, *> -> this
    is Fragment -> activity as? ZKBaseActivity<*, *>
    else -> null
}
