/*
 * Displays the page given in the launching intent's "url" extra, takes its title from the "title"
 * extra and can offer a menu to open the page in a browser. The WebViewClient keeps currentUrl up
 * to date, changes the title as pages finish and sends links that are neither http nor file to
 * other apps through ACTION_VIEW. The WebChromeClient drives the progress bar and loads any page
 * that asks for a new window into the same WebView. Back presses use currentUrl and the WebView
 * history to step back toward rootUrl before the activity closes.
 */
package cn.wandersnail.universaldebugging.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.WebViewActivityBinding

class WebViewActivity : ViewBindingActivity<WebViewActivityBinding>() {
    /**
     * The starting address from the intent. Back handling and the browser menu both use it.
     */
    private var rootUrl = ""
    /**
     * The address most recently loaded or about to load. Back handling compares it with rootUrl to
     * decide what to do.
     */
    internal var currentUrl = ""
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Pages reached by navigation show their own document title, and returning to the root
            // page shows the title extra again.
            if (view != null && view.canGoBack()) {
                binding.topBar.setTitle(view.title)
            } else if (url == rootUrl) {
                binding.topBar.setTitle(intent.getStringExtra("title"))
            }
            currentUrl = url ?: ""
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            Logger.d("WebViewActivity", "currentUrl = $currentUrl")
            // Both checks are prefix matches, so http, https and file links stay in the WebView
            // through the default handling. Any other scheme is given to an external activity, and
            // returning true stops the WebView from loading it.
            if (currentUrl.startsWith("http") || currentUrl.startsWith("file")) {
                return super.shouldOverrideUrlLoading(view, url)
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl))
                    startActivity(intent)
                } catch (e: Exception) {
                    // 防止没有安装的情况
                    Logger.d("WebViewActivity", "APP拉起失败")
                }
                return true
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            currentUrl = request?.url.toString()
            // Passes the request URL to the String overload, so both entry points follow the same
            // rules.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.INVISIBLE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
        }

        // The new WebView is never added to the layout. Every URL it tries to load is loaded in
        // the main WebView instead, so popups open in place.
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            val newView = WebView(this@WebViewActivity)
            newView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    currentUrl = url
                    binding.webView.loadUrl(url)
                    return true
                }
            }
            // resultMsg carries the WebViewTransport, and sending it hands newView to the page
            // that asked for a window.
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = newView
            resultMsg.sendToTarget()
            return true
        }
    }

    override fun getViewBindingClass(): Class<WebViewActivityBinding> {
        return WebViewActivityBinding::class.java
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.setSupportMultipleWindows(true)
            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no url extra there is nothing to show, so the activity closes before it sets up the
        // WebView.
        rootUrl = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        currentUrl = rootUrl
        intent.getStringExtra("title")?.let {
            binding.topBar.setTitle(it)
        }
        initWebView(binding.webView, webViewClient, webChromeClient)
        binding.webView.loadUrl(rootUrl)
        binding.topBar.addLeftImageButton(R.drawable.ic_close_18dp, R.id.close).setOnClickListener {
            finish()
        }
        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            binding.topBar.addRightImageButton(R.drawable.ic_more_18dp, R.id.openInBrowser).setOnClickListener {
                AlertDialog.Builder(this).setItems(arrayOf("在浏览器打开")) { _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rootUrl))
                    startActivity(intent)
                }.show()
            }
        }
        // Away from rootUrl, back steps through the history, or reloads rootUrl when there is no
        // history. At rootUrl it closes the activity. For example, root, A, B goes back to A, then
        // to root, then finishes.
        onBackPressedDispatcher.addCallback {
            if (currentUrl != rootUrl) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    currentUrl = rootUrl
                    binding.webView.loadUrl(rootUrl)
                }
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }
}
