package com.lorririx.framworklib.base

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Base of the app's view models; showLoading is true while a progressFlow request runs. */
open class BaseViewModelFramework(val application: Application) : ViewModel(), LifecycleObserver {
    val showLoading = MutableLiveData<Boolean>()
}
