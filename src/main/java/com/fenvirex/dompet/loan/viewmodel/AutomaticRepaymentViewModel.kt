/*
 * Keeps the result of one withholding request as LiveData for the UI. withhold sends bizId and
 * amount to LoanApi.withhold through the progressFlow transformer. Its observer posts the server's
 * WithholdingResult on success, or null on error, so observers must treat null as failure.
 */
package com.fenvirex.dompet.loan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.LoanApi
import com.lorririx.framworklib.base.BaseViewModelFramework
import com.lorririx.framworklib.base.RxSchedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import network.RetrofitClient
import postpone.WithholdingResult

class AutomaticRepaymentViewModel(application: Application) : BaseViewModelFramework(application) {

    /**
     * The Retrofit service is created on first use, not when the ViewModel is built.
     */
    private val mApi by lazy { RetrofitClient.create(LoanApi::class.java) }
    private val withholdingResult = MutableLiveData<WithholdingResult?>()

    /**
     * Returns the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun withholdingResultData(): MutableLiveData<WithholdingResult?> = withholdingResult

    /** Asks the server to withhold amount from the bound card for the order; a failed call gives null. */
    fun withhold(bizId: String?, amount: String?) {
        mApi.withhold(mapOf("bizId" to bizId, "amount" to amount)).compose(RxSchedulers.progressFlow(this))
            .subscribe(object : Observer<WithholdingResult> {
                override fun onSubscribe(d: Disposable) {}
                // postValue is used because the callback may run off the main thread. If several
                // results arrive quickly, observers may see only the latest.
                override fun onNext(result: WithholdingResult) = withholdingResult.postValue(result)
                override fun onError(e: Throwable) = withholdingResult.postValue(null)
                override fun onComplete() {}
            })
    }
}
