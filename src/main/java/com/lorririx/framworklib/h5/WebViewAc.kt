/*
 * Shows a page in a WebView built in code. start packs the url, title and page name into extras,
 * and onCreate reads them back, sets the title, loads the url and logs the page name. A missing
 * url loads nothing, and a missing page name logs nothing.
 */
package com.lorririx.framworklib.h5

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page under a title; its page name is logged when it comes up. */
class WebViewAc : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        title = intent.getStringExtra(EXTRA_TITLE)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        intent.getStringExtra(EXTRA_PAGE_NAME)?.let { Analytics.logEvent(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PAGE_NAME = "pageName"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?, pageName: String?) {
            val intent = Intent(context, WebViewAc::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PAGE_NAME, pageName)
            // A context that is not an activity, such as the application, needs a new task to
            // start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
