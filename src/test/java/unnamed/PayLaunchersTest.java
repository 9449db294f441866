/*
 * Checks where AlipayLauncher and WeChatPayLauncher send the user, under Robolectric. install
 * makes a package appear installed and handle makes a view URL resolvable; together they decide
 * which fallback step a launcher reaches. checkActivities makes starting an unresolvable intent
 * throw, which is how the failure paths are reached. started returns the data of the next started
 * activity, or null when none was started.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidx.utils.PlateContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayLaunchersTest {
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlateContextUtils.setContext(app);
        shadowOf(app).checkActivities(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void handle(String url) {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                new ResolveInfo());
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void alipayUrlOpensAlipayWhenInstalled() {
        // When the app is installed and the URL resolves, the payment URL is opened unchanged.
        install("com.eg.android.AlipayGphone");
        handle("alipays://platformapi/startapp?appId=1");
        new AlipayLauncher(activity).pay("alipays://platformapi/startapp?appId=1");
        assertEquals("alipays://platformapi/startapp?appId=1", started());
    }

    @Test
    public void withoutAlipayTheStoreOpens() {
        // Without the app but with a store link that resolves, the store page opens and a toast is
        // shown.
        handle("market://details?id=com.eg.android.AlipayGphone");
        new AlipayLauncher(activity).pay("https://mclient.alipay.com/pay?x=1");
        assertEquals("market://details?id=com.eg.android.AlipayGphone", started());
        assertEquals("请先安装支付宝App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStoreTheAlipayWebPageOpens() {
        // With no app and no store, the web page is the last fallback.
        handle("https://mobile.alipay.com/index.htm");
        new AlipayLauncher(activity).pay("alipay://pay");
        assertEquals("https://mobile.alipay.com/index.htm", started());
    }

    @Test
    public void alipayFailuresToastAndOtherUrlsDoNothing() {
        // A URL the launcher does not treat as an Alipay one starts nothing and shows no toast.
        new AlipayLauncher(activity).pay("https://shop.example/pay");
        assertNull(started());
        assertNull(ShadowToast.getTextOfLatestToast());
        // An Alipay scheme with nothing resolvable at any step ends in a failure toast.
        new AlipayLauncher(activity).pay("alipays://x");
        assertEquals("打开支付宝失败，请检查是否已安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWeChatTheStoreThenTheWebPageOpens() {
        // WeChat is not installed and no store link resolves, so a toast is shown and the web page
        // opens.
        handle("https://weixin.qq.com/");
        new WeChatPayLauncher(activity).pay(new WebView(activity), "https://shop.example/order?mch_id=9");
        assertEquals("https://weixin.qq.com/", started());
        assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPaymentUrlsOpenWeChatAndOtherUrlsLoadWithThePayClient() {
        // The WeChat scheme and the payment page both resolve and WeChat is installed, so a
        // payment URL is started as an intent.
        handle("weixin://wap/pay?x");
        handle("https://wx.tenpay.com/pay?prepay_id=1");
        install("com.tencent.mm");
        WebView webView = new WebView(activity);
        new WeChatPayLauncher(activity).pay(webView, "https://wx.tenpay.com/pay?prepay_id=1");
        assertEquals("https://wx.tenpay.com/pay?prepay_id=1", started());
        // A non-payment URL loads in the WebView instead of starting anything; pay also leaves its
        // client on the WebView for later links.
        new WeChatPayLauncher(activity).pay(webView, "https://shop.example/cashier");
        assertEquals("https://shop.example/cashier", shadowOf(webView).getLastLoadedUrl());
        assertNull(started());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client claims WeChat-scheme links and starts them. It also claims an Alipay link,
        // while an ordinary page returns false so the WebView loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?x"));
        assertEquals("weixin://wap/pay?x", started());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://mapi.alipay.com/x"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://shop.example/next"));
        // Neither the Alipay link nor the ordinary page started an activity here.
        assertNull(started());
    }
}
