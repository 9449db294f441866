package com.evravio.ticket.pdt.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseActivity;

import org.jetbrains.annotations.Nullable;
import unnamed.ImmersiveBar;

/** Shows the web page for the extra web_type (1, 2 or 3; the addresses are string resources). */
public final class TrainWebActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_train_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImmersiveBar.INSTANCE.fitTitleBar(this, findViewCached(R.id.train_web_title));
        findViewCached(R.id.train_web_back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewCached(R.id.train_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        int webType = getIntent().getIntExtra("web_type", 1);
        if (webType == 2) {
            webView.loadUrl(getString(R.string.train_web_url_2));
        } else if (webType == 3) {
            webView.loadUrl(getString(R.string.train_web_url_3));
        } else {
            webView.loadUrl(getString(R.string.train_web_url_1));
        }
    }

    @Override
    public void initData() {
    }
}
