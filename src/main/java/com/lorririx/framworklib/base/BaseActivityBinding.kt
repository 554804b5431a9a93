package com.lorririx.framworklib.base

import analytics.Analytics
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import router.ArouterNavigator

/**
 * A screen with its view model VM and the binding DB of the layout given to setContentView; both
 * classes come from the screen's type arguments.
 */
abstract class BaseActivityBinding<VM : BaseViewModelFramework, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mViewDataBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[0] as Class<VM>]
    }

    override fun setContentView(layoutResID: Int) {
        mViewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        super.setContentView(mViewDataBinding.root)
    }

    /** Shows or hides the window's title (action) bar. */
    fun isShowTitleBar(show: Boolean) {
        if (show) actionBar?.show() else actionBar?.hide()
    }

    /** The page name logged when the screen comes up; empty logs nothing. */
    abstract fun getPageEventName(): String

    override fun onResume() {
        super.onResume()
        if (getPageEventName().isNotEmpty()) Analytics.logEvent(getPageEventName())
    }

    fun toContactUs() {
        ArouterNavigator.getInstance().build("/mine/ContactUsAc").navigation(this)
    }
}
