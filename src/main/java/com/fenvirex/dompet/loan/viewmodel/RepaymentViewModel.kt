/*
 * Loads the repayment channels for one repayment. loadChannels sends the request through the
 * LoanApi, which is created lazily on first use, and progressFlow turns showLoading on and off
 * around it. The answer is published in channelsEvent for the screen to observe. A failure only
 * shows its message as a toast and leaves channelsEvent unchanged.
 */
package com.fenvirex.dompet.loan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.LoanApi
import com.geecloud.vn.commonres.model.RepaymentChannel
import com.geecloud.vn.commonres.utils.ToastUtils
import com.lorririx.framworklib.base.BaseViewModelFramework
import com.lorririx.framworklib.base.RxSchedulers
import network.RetrofitClient
import rx.ResponseSubscriber

class RepaymentViewModel(application: Application) : BaseViewModelFramework(application) {

    private val mApi by lazy { RetrofitClient.create(LoanApi::class.java) }
    val channelsEvent = MutableLiveData<List<RepaymentChannel>?>()

    fun loadChannels(repaymentId: String) {
        mApi.repaymentChannels(mapOf("repaymentId" to repaymentId)).compose(RxSchedulers.progressFlow(this))
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    // The cast is unchecked: a null response posts null, and the element types are
                    // checked only when the items are read.
                    @Suppress("UNCHECKED_CAST")
                    channelsEvent.postValue(response as List<RepaymentChannel>?)
                }

                override fun onFailure(message: String) {
                    ToastUtils.show(message)
                }
            })
    }
}
