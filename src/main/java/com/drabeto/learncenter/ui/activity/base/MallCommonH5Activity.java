/*
 * Hosts a single WebView that loads the URL carried in the starting intent under URL_KEY, with
 * JavaScript and DOM storage on and pages scaled to the screen. The chrome client drives a
 * progress bar that hides once loading reaches 100 and copies each page's title into the toolbar
 * text view. Downloads leave the WebView and go to whatever app handles an ACTION_VIEW of the file
 * URL. Back first walks the WebView's own history and only closes the activity when none is left.
 */
package com.drabeto.learncenter.ui.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabeto.learncenter.R;

/**
 * In-app web page (mall, courses, orders, banners, update page): loads the URL passed under
 * URL_KEY and shows the page title in the toolbar. Cookies are shared with the WebView that
 * MainActivity uses to log into the mall.
 */
public class MallCommonH5Activity extends BaseActivity {
    /**
     * Intent extra key for the page address; callers put the URL under it, as
     * MyselfFragment.openMall does.
     */
    public static final String URL_KEY = "linkURL";

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_common_h5, Status.STATUS, "");
        webView = (WebView) findViewById(R.id.h5_web_view);
        progressBar = (ProgressBar) findViewById(R.id.h5_progress);
        // Final so the anonymous chrome client below can write the page title into it.
        final TextView title = (TextView) findViewById(R.id.title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes pages laid out wider than the screen
        // open zoomed out to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Links open inside this page rather than in an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A value of 100 means the load finished, so the bar is hidden; the next
                // navigation reports lower values and makes it visible again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        // Files such as the update package are handed to the system (browser/download manager).
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        String url = getIntent().getStringExtra(URL_KEY);
        // With a null or empty extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
