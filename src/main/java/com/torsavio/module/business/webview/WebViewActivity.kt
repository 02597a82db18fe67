/*
 * Shows a full-screen WebView for the URL passed under EXTRA_URL; without that extra, the page
 * stays blank.
 */
package com.torsavio.module.business.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        setContentView(webView)
    }

    companion object {
        /**
         * The key EventMsgFragmentItemClickListener uses to pass the URL.
         */
        const val EXTRA_URL = "EXTRA_URL"
    }
}
