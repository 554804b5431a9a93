/*
 * Runs the credit-increase materials flow: fetch the current detail, upload local image files,
 * then submit the uploaded server paths. uploadLocalFiles keeps the caller's bean list in
 * localDetailBeans, and each upload callback writes its server URL into the matching beans.
 * submitMaterial later reads those beans through getMaterialList, so it needs the uploads to have
 * finished, which uploadDoneLiveData signals with true. Every result goes to observers through
 * LiveData, with null or false posted on failure.
 */
package com.fenvirex.dompet.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.FileUploader
import api.UploadApi
import appdata.UserSession
import com.geecloud.vn.commonres.utils.StringUtils
import com.geecloud.vn.commonres.utils.ToastUtils
import com.lorririx.framworklib.base.BaseViewModelFramework
import com.lorririx.framworklib.base.RxSchedulers
import creditapi.CreditIncreaseApi
import creditmodel.CreditIncreaseDetailBean
import creditmodel.CreditIncreaseInfo
import network.RetrofitClient
import java.io.File
import java.util.TreeMap
import rx.ResponseSubscriber

class CreditIncreaseViewModel(mContext: Application) : BaseViewModelFramework(mContext) {

    val appContext = mContext

    private val mApi by lazy { RetrofitClient.create(CreditIncreaseApi::class.java) }

    val uploadDoneLiveData = MutableLiveData<Any>()
    /**
     * Completion is detected when this list grows to the size of localFilePaths.
     */
    private var uploadedServerPaths: MutableList<String> = ArrayList()
    private var localFilePaths: MutableList<String> = ArrayList()
    /**
     * This is the caller's own list, not a copy, so server URLs set here are visible to whoever
     * passed it in.
     */
    var localDetailBeans = ArrayList<CreditIncreaseDetailBean>()
    val detailLiveData = MutableLiveData<Any>()
    val submitLiveData = MutableLiveData<Any>()

    fun getDetail() {
        val map = TreeMap<String, String>()
        map["mid"] = UserSession.current().mid()
        mApi.queryDetail(map).compose(RxSchedulers.defaultSchedulers_flow())
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    onDetail(response as CreditIncreaseInfo?)
                }

                override fun onFailure(message: String) {
                    ToastUtils.show(message)
                    detailLiveData.postValue(null)
                }

                fun onDetail(detailBean: CreditIncreaseInfo?) {
                    detailLiveData.postValue(detailBean)
                }
            })
    }

    /**
     * A bean matches when its local path contains the returned file name; every bean that matches
     * gets the same server URL.
     */
    private fun replaceServerUrl(serverUrl: String, fileName: String) {
        localDetailBeans.onEach {
            if (it.getCurrentLocalUrl()?.contains(fileName) == true) {
                it.setServerUrl(serverUrl)
            }
        }
    }

    /**
     * 上传所有本地图片
     */
    fun uploadLocalFiles(beans: ArrayList<CreditIncreaseDetailBean>) {
        // An empty list returns without posting anything, and the state from the previous batch is
        // left as it was.
        if (beans.isEmpty()) return
        // Both lists are cleared so counts from a previous batch cannot satisfy the completion
        // check.
        uploadedServerPaths.clear()
        localFilePaths.clear()
        localDetailBeans = beans
        beans.onEach {
            // Beans with no local path, or whose file does not exist, are skipped and not counted.
            // If no file qualifies, uploadDoneLiveData is never posted.
            if (it.getCurrentLocalUrl() != null && File(it.getCurrentLocalUrl()).exists()) {
                localFilePaths.add(it.getCurrentLocalUrl())
                // Each file gets its own uploader and subscription, so uploads run side by side
                // and can finish in any order.
                FileUploader(
                    RetrofitClient.create(UploadApi::class.java)
                ).upload(it.getCurrentLocalUrl())
                    ?.compose(RxSchedulers.progressFlow(this))
                    ?.subscribe(object : ResponseSubscriber() {
                        override fun onSuccess(response: Any?) {
                            onUploaded(response as Map<String, String>?)
                        }

                        override fun onFailure(message: String) {
                            ToastUtils.show(message)
                            // After a failure that file is never counted, so the sizes cannot
                            // match again and true is never posted for this batch.
                            uploadDoneLiveData.postValue(false)
                        }

                        fun onUploaded(upload: Map<String, String>?) {
                            if (upload != null) {
                                // getValue throws NoSuchElementException if the response lacks
                                // either key.
                                val serverPath = upload.getValue("serverPath")
                                val fileName = upload.getValue("fileName")
                                uploadedServerPaths.add(serverPath)
                                replaceServerUrl(serverPath, fileName)
                            }
                            // Checked after each response: with two files, the first success gives
                            // 1 ≠ 2, and the second gives 2 == 2, which posts true.
                            if (localFilePaths.size == uploadedServerPaths.size) {
                                uploadDoneLiveData.postValue(true)
                            }
                        }
                    })
            }
        }
    }

    private fun getMaterialList(): ArrayList<CreditIncreaseDetailBean> {
        val beans = ArrayList<CreditIncreaseDetailBean>()
        var index = 0
        while (index < localDetailBeans.size) {
            val bean = localDetailBeans[index]
            // A type 4 entry must not be last; otherwise the paired read goes past the end and
            // throws. With server URLs "a" and "b" the merged value is "a,b".
            if (4 == bean.getType()) {
                // Type 4 spans two entries: merge the next entry's url into this one and skip it
                index++
                bean.setUrls(bean.getServerUrl() + "," + localDetailBeans[index].getServerUrl())
            } else {
                // Non-type-4 beans must already have a server URL, or the !! throws.
                bean.setUrls(bean.getServerUrl()!!)
            }
            // Entries are kept only when the value is not a lone comma, has text, and does not
            // start with "http". Beans whose server URL is an absolute http link are therefore
            // left out.
            if (bean.getUrls() != "," && StringUtils.hasText(bean.getUrls())
                && bean.getUrls()?.startsWith("http") != true
            ) {
                beans.add(bean)
            }
            index++
        }
        return beans
    }

    fun submitMaterial() {
        // TreeMap keeps the request keys in sorted order.
        val map = TreeMap<String, Any>().apply {
            put("mid", UserSession.current().mid())
            put("materials", getMaterialList())
        }
        mApi.submitMaterials(map).compose(RxSchedulers.defaultSchedulers_flow())
            .subscribe(object : ResponseSubscriber() {
                override fun onSuccess(response: Any?) {
                    onSubmitted(response as com.geecloud.vn.commonres.model.BaseResponse?)
                }

                override fun onFailure(message: String) {
                    ToastUtils.show(message)
                    submitLiveData.postValue(false)
                }

                fun onSubmitted(result: com.geecloud.vn.commonres.model.BaseResponse?) {
                    if (result != null) {
                        // Observers receive the response data on success, or false when the
                        // response is null or the request fails.
                        submitLiveData.postValue(result.getData())
                    } else {
                        submitLiveData.postValue(false)
                    }
                }
            })
    }
}
