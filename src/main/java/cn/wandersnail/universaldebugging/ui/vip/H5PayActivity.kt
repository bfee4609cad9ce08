package cn.wandersnail.universaldebugging.ui.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.H5PayActivityBinding

import org.greenrobot.eventbus.EventBus

class H5PayActivity : ViewBindingActivity<H5PayActivityBinding>() {
    private var hasLaunchPay = false
    private var orderData: OrderData? = null
    private var rootUrl = ""
    /**
     * Only the two shouldOverrideUrlLoading overloads and the back-press reset write this value.
     */
    private var currentUrl = ""
    /**
     * Both exits call this: back at the root page and the close button. If no payment app was
     * opened, it does nothing.
     */
    private fun sendPayResultQueryEvent() {
        if (hasLaunchPay) {
            EventBus.getDefault().post("cn.wandersnail.bleutility.ACTION_QUERY_PAY_RESULT_REQUIRED")
        }
    }

    private val webViewClient = object : WebViewClient() {
        // On API 24 and above this overload stores the URL and then delegates to the String
        // overload, so both overloads make the same decision.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
            }
            return shouldOverrideUrlLoading(view, (request?.url ?: null).toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            Logger.d("H5PayActivity", "currentUrl = $currentUrl")
            // http, https and file URLs stay in the WebView through super. Any other scheme is
            // treated as an app link and sent to the system.
            return if (currentUrl.startsWith("http") || currentUrl.startsWith("file")) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                try {
                    // If no installed app handles the scheme, this throws, and the catch below
                    // reports the order as failed.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)))
                    if (currentUrl.startsWith("weixin://wap/pay")) {
                        hasLaunchPay = true
                    }
                } catch (e: Exception) {
                    Logger.d("H5PayActivity", "APP拉起失败")
                    //拉起失败
                    EventBus.getDefault().post("cn.wandersnail.bleutility.ACTION_ON_ORDER_PLACE_FAIL")
                    finish()
                }
                // Returning true stops the WebView from loading the non-web URL itself, whether
                // the launch succeeded or failed.
                true
            }
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // At 100 the bar is hidden but keeps its layout space. Below 100 it shows the current
        // percentage.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.INVISIBLE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
        }
    }

    override fun getViewBindingClass(): Class<H5PayActivityBinding> {
        return H5PayActivityBinding::class.java
    }

    /**
     * Away from the root, back moves through the WebView history. With no history left, it reloads
     * rootUrl and resets currentUrl, so the next press closes the screen. At the root, back
     * requests the pay-result query and then closes.
     */
    override fun onBackPressed() {
        if (currentUrl != rootUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                //回滚历史
                currentUrl = rootUrl
                binding.webView.loadUrl(rootUrl)
            }
        } else {
            sendPayResultQueryEvent()
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without order data there is no URL to load, so the failure event is posted and the
        // method returns before any view setup. paymentData is used as the start URL, and the !!
        // on it throws if it is null.
        val data = intent.getParcelableExtra<OrderData>("order_data")
        if (data == null) {
            EventBus.getDefault().post("cn.wandersnail.bleutility.ACTION_ON_ORDER_PLACE_FAIL")
            finish()
            return
        }
        orderData = data
        rootUrl = orderData!!.paymentData!!
        binding.topBar.setTitle("支付")
        binding.topBar.addLeftImageButton(R.drawable.ic_close_18dp, R.id.close).setOnClickListener { 
            sendPayResultQueryEvent()
            finish()
        }
        // JavaScript, DOM storage, popup windows and mixed http/https content are enabled so that
        // script-driven payment pages can run and redirect.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.webChromeClient = webChromeClient
        binding.webView.webViewClient = webViewClient
        //加载URL
        binding.webView.loadUrl(rootUrl)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy() so that its resources are released
        // while the view still exists.
        binding.webView.destroy()
        super.onDestroy()
    }
}
