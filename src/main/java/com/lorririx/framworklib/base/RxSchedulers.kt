package com.lorririx.framworklib.base

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    /** Requests on the io threads, answers on the main thread. */
    @JvmStatic
    fun <T> defaultSchedulers_flow(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** As defaultSchedulers_flow, with the view model's showLoading on while the request runs. */
    @JvmStatic
    fun <T> progressFlow(viewModel: BaseViewModelFramework): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.compose(defaultSchedulers_flow<T>())
            .doOnSubscribe { viewModel.showLoading.postValue(true) }
            .doFinally { viewModel.showLoading.postValue(false) }
    }
}
