/*
 * Opens a web page inside the app with a header title, a close button and a loading bar.
 * WebViewActivity reads the title and url extras, defaulting each to empty text, and hosts
 * WebPage. WebPage builds one WebView through webView, and ProgressChromeClient writes the page's
 * title and load progress into WebPage's state, so the header and bar recompose as the page loads.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.additional_features.webview.views

import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme

/**
 * A web page in the app (extras "title" and "url"): the contact page and the account-data deletion
 * page. Its Hilt_ base is not in the tree and it takes no view model, so it is a plain BaseActivity.
 */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        setContent { AppTheme { Surface(Modifier.fillMaxSize()) { WebPage(title, url) { finish() } } } }
    }
}

@Composable
fun WebPage(title: String, url: String, onClose: () -> Unit) {
    // chromeState stays null until the page reports a title, so the header shows the extra's title
    // first; a null title from the page falls back to it again.
    val chromeState = remember { mutableStateOf<String?>(null) }
    // progressState holds the last percentage from ProgressChromeClient. Below 100, the bar shows
    // it as a fraction (40 as 0.4), and at 100 the bar disappears.
    val progressState = remember { mutableStateOf(0) }
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(chromeState.value ?: title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onClose) { Text(stringResource(R.string.close)) }
        }
        // A determinate bar while the page loads.
        if (progressState.value < 100) LinearProgressIndicator({ progressState.value / 100f }, Modifier.fillMaxWidth())
        // AndroidView calls the factory once, so one WebView is built and the url is loaded a
        // single time; later recompositions keep that view.
        AndroidView({ context -> webView(url, chromeState, progressState, webViewState, context) }, Modifier.fillMaxSize())
    }
}

// MultiStepAction kind 8, moved: the page's WebView.
private fun webView(url: String, chromeState: MutableState<String?>, progressState: MutableState<Int>, webViewState: MutableState<WebView?>, context: Context): WebView {
    // Both clients are set before loadUrl, so the first load's progress and title reach the
    // screen.
    val webView = WebView(context)
    webView.webChromeClient = ProgressChromeClient(chromeState, progressState)
    webView.webViewClient = InAppWebViewClient()
    webView.settings.javaScriptEnabled = true
    webView.loadUrl(url)
    webViewState.value = webView
    return webView
}

/** The page's title and loading progress, told to the screen. */
class ProgressChromeClient(private val chromeState: MutableState<String?>, private val progressState: MutableState<Int>) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // newProgress is a percentage from 0 to 100 reported by the WebView.
        progressState.value = newProgress
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        chromeState.value = title
    }
}

/** Links open in the page's own WebView, not in a browser. */
class InAppWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
