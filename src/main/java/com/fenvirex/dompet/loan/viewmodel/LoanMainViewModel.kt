/*
 * Loads two pieces of loan-screen data for observers: the postpone info for an order and the
 * user's bank cards. Both calls go through the lazily created LoanApi, the progressFlow
 * transformer and a ResponseSubscriber. On success the response is cast and posted to the matching
 * LiveData. On failure only a toast is shown and the LiveData stays unchanged, so observers get no
 * update on error.
 */
package com.fenvirex.dompet.loan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.LoanApi
import com.geecloud.vn.commonres.model.BankCardBean
import com.geecloud.vn.commonres.utils.ToastUtils
import com.lorririx.framworklib.base.BaseViewModelFramework
import com.lorririx.framworklib.base.RxSchedulers
import network.RetrofitClient
import postpone.PostponeInfo
import rx.ResponseSubscriber

class LoanMainViewModel(application: Application) : BaseViewModelFramework(application) {

    private val mApi by lazy { RetrofitClient.create(LoanApi::class.java) }
    private val postponeInfo = MutableLiveData<PostponeInfo?>()
    private val bankCards = MutableLiveData<List<BankCardBean?>?>()

    fun postponeInfoData(): MutableLiveData<PostponeInfo?> = postponeInfo

    fun bankCardsData(): MutableLiveData<List<BankCardBean?>?> = bankCards

    fun loadPostponeInfo(orderId: String?) {
        // The order id is sent under the key bizId.
        mApi.postponeInfo(mapOf("bizId" to orderId)).compose(RxSchedulers.progressFlow(this))
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    // The cast accepts null, but throws ClassCastException if the response has any
                    // other type.
                    postponeInfo.postValue(response as PostponeInfo?)
                }

                override fun onFailure(message: String) {
                    ToastUtils.show(message)
                }
            })
    }

    fun loadBankCards() {
        // Sends an empty parameter map.
        mApi.bankCards(mapOf()).compose(RxSchedulers.progressFlow(this))
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    // The cast checks only that the response is a List. Element types are erased,
                    // so a wrong element type fails later, when an observer reads an element.
                    @Suppress("UNCHECKED_CAST")
                    bankCards.postValue(response as List<BankCardBean?>?)
                }

                override fun onFailure(message: String) {
                    ToastUtils.show(message)
                }
            })
    }
}
