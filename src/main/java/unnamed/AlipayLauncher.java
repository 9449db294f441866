/*
 * Hands a payment URL to the Alipay app on the device. pay filters the URL by its scheme or host
 * text. openScheme checks whether the app is installed and starts an ACTION_VIEW intent. When the
 * app is absent, openDownloadPage shows a toast and opens the app-store listing, falling back to a
 * web page if that fails. After the null check in pay, each step runs inside try/catch, so
 * failures end in a toast or a printed stack trace.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class AlipayLauncher {

    @NotNull
    public static final String alipayPackage = "com.eg.android.AlipayGphone";

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Context context;

    public AlipayLauncher(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final boolean isAlipayUrl(String url) {
        return StringsKt.startsWith(url, "alipays://", false) || StringsKt.startsWith(url, "alipay://", false) || StringsKt.contains(url, "alipay.com", false) || StringsKt.contains(url, "mclient.alipay.com", false) || StringsKt.contains(url, "alipays://platformapi/startapp", false);
    }

    /**
     * If no activity can handle the market intent, startActivity throws and the catch opens the
     * web page instead. A failure there propagates to openScheme, whose catch turns it into a
     * toast.
     */
    private final void openDownloadPage() {
        ToastUtils.show("\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9dApp");
        try {
            Intent intentToAlipay = new Intent(Intent.ACTION_VIEW);
            intentToAlipay.setData(Uri.parse("market://details?id=com.eg.android.AlipayGphone"));
            context.startActivity(intentToAlipay);
        } catch (Exception e) {
            Intent intentWeb = new Intent(Intent.ACTION_VIEW);
            intentWeb.setData(Uri.parse("https://mobile.alipay.com/index.htm"));
            context.startActivity(intentWeb);
        }
    }

    /**
     * Tries the launch intent first, then getPackageInfo. NameNotFoundException means the app is
     * not installed. Any other exception is printed and also ends in false, so the method reports
     * false instead of throwing.
     */
    private final boolean isAlipayInstalled() {
        try {
            PackageManager pm = context.getPackageManager();
            try {
                if (pm.getLaunchIntentForPackage(alipayPackage) != null) {
                    return true;
                }
            } catch (Exception e) {
            }
            try {
                if(pm.getPackageInfo(alipayPackage, PackageManager.GET_ACTIVITIES) != null) {
                    return true;
                }
                return false;
            } catch (PackageManager.NameNotFoundException notFound) {
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * The intent is built before the installation check but is started only when the app is
     * present.
     */
    private final void openScheme(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (isAlipayInstalled()) {
                context.startActivity(intent);
            } else {
                openDownloadPage();
            }
        } catch (Exception e) {
            ToastUtils.show("\u6253\u5f00\u652f\u4ed8\u5b9d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u5b89\u88c5\u652f\u4ed8\u5b9d");
        }
    }

    /**
     * URLs that fail isAlipayUrl are ignored without any toast.
     */
    public final void pay(@NotNull String payUrl) {
        Intrinsics.checkNotNullParameter(payUrl, "payUrl");
        try {
            if (isAlipayUrl(payUrl)) {
                openScheme(payUrl);
            }
        } catch (Exception e) {
            ToastUtils.show("\u6253\u5f00\u652f\u4ed8\u5b9d\u5931\u8d25");
        }
    }

    /**
     * Has no members of its own. The marker constructor only forwards to the no-argument one and
     * is what the static field uses with a null argument.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
