/*
 * Loads the logged-in user's coupons for a given status and publishes the raw response list
 * through couponsLiveData. On failure it publishes null and shows a toast.
 */
package com.fenvirex.dompet.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.CouponsApi
import com.geecloud.vn.commonres.utils.RequestParams
import com.geecloud.vn.commonres.utils.ToastUtils
import com.lorririx.framworklib.base.BaseViewModelFramework
import com.lorririx.framworklib.base.RxSchedulers
import login.LoginManager
import network.RetrofitClient
import rx.ResponseSubscriber

class CouponsInfoViewModel(application: Application) :
    BaseViewModelFramework(application) {

    /**
     * The Retrofit service is created on first use and then reused for later calls.
     */
    private val mApi by lazy {
        RetrofitClient.create(CouponsApi::class.java)
    }
    val couponsLiveData = MutableLiveData<Any>()

    fun getCoupons(status: String?) {
        // When no user is logged in, no request is made and couponsLiveData keeps its previous
        // value.
        if (!LoginManager.isLoggedIn()) return
        val hashMap = RequestParams.commonParams()
        // status is added to the common parameters as given, including null.
        hashMap["status"] = status
        mApi.queryCoupons(hashMap).compose(RxSchedulers.progressFlow(this))
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    // The response is cast to a list, so a non-list body throws ClassCastException
                    // here.
                    onCoupons(response as List<*>?)
                }

                override fun onFailure(message: String) {
                    couponsLiveData.postValue(null)
                    ToastUtils.show(message)
                }
                fun onCoupons(result: List<*>?) {
                    couponsLiveData.postValue(result)
                }
            })
    }
}
