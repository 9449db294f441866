package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WeChatPayLauncher
 *
 * Encapsulates WebView WeChat H5 payment:
 * 1. Check whether it is a WeChat payment page
 * 2. Open in WeChat
 *
 */

public final class WeChatPayLauncher {

    @NotNull
    public final Context context;

    public WeChatPayLauncher(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Any exception from parsing the URL or from startActivity, such as ActivityNotFoundException
     * when nothing handles the scheme, ends in a toast instead of propagating.
     */
    private final void openUrlInWeChat(String url) {
        try {
            var intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            if (isWeChatInstalled()) {
                context.startActivity(intent);
            } else {
                openWeChatDownload();
            }

        } catch (Exception e) {
            ToastUtils.show("打开微信失败，请检查是否已安装微信");
        }
    }

    private final WebViewClient createPayWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
            }

            // Returning true stops the WebView from loading the URL itself, and false lets it
            // load. A null url is left to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {

                if (url == null) return false;

                //Is it a payment URL
                if (isPaymentUrl(WeChatPayLauncher.this, url)) {
                    openWeChatUrl(WeChatPayLauncher.this, url);
                    return true;
                }

                //WeChat scheme
                if (StringsKt.startsWith(url, "weixin://", false)) {
                    openWeChatUrl(WeChatPayLauncher.this, url);
                    return true;
                }

                //Alipay scheme
                if (StringsKt.contains(url, "alipay.com", false)) {
                    return true;
                }

                return false;
            }
        };

    }

    /**
     * Static forwarders through which the anonymous WebViewClient reaches the launcher's private
     * methods.
     */
    public static final boolean isPaymentUrl(WeChatPayLauncher launcher, String url) {
        return launcher.isWeChatPayUrl(url);
    }

    public static final void openWeChatUrl(WeChatPayLauncher launcher, String url) {
        launcher.openUrlInWeChat(url);
    }

    /**
     * These are case-sensitive substring matches anywhere in the URL, so a query containing
     * "prepay_id=" counts even on another host.
     */
    private final boolean isWeChatPayUrl(String url) {
        return StringsKt.contains(url, "wx.tenpay.com", false) ||
                StringsKt.contains(url, "pay.weixin.qq.com", false) ||
                StringsKt.contains(url, "weixin://", false) ||
                StringsKt.contains(url, "mch_id=", false) ||
                StringsKt.contains(url, "prepay_id=", false);
    }

    private final void loadPayPage(WebView view, String payUrl) {
        if (view != null) {

            view.setWebViewClient(createPayWebViewClient());

            //Load the payment page
            view.loadUrl(payUrl);
        }
    }

    /**
     * If the market intent throws, the https site is opened instead; an exception from that
     * fallback is not caught here.
     */
    private final void openWeChatDownload() {
        ToastUtils.show("请先安装微信App");
        try {
            var intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
            context.startActivity(intent);
        } catch (Exception e) {
            var intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://weixin.qq.com/"));
            context.startActivity(intent);
        }

    }

    /**
     * Tries the launch intent first. A null result or an exception falls through to
     * getPackageInfo, where NameNotFoundException means WeChat is not installed.
     */
    private final boolean isWeChatInstalled() {
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (launchIntent != null) {
                return true;
            }
        } catch (Exception e) {
            // fall back to the package lookup below
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Exceptions from either branch become a single failure toast.
     */
    public final void pay(@NotNull WebView webView, @NotNull String payUrl) {

        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(payUrl, "payUrl");

        try {
            if (isWeChatPayUrl(payUrl)) {
                openUrlInWeChat(payUrl);
            } else {
                loadPayPage(webView, payUrl);
            }
        } catch (Exception e) {
            ToastUtils.show("支付失败");
        }
    }

}
