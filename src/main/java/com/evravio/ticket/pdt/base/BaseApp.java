package com.evravio.ticket.pdt.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.androidx.basis.BasisTask;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateInsideActivityUtil;
import com.androidx.utils.PlateMmkvUtils;
import com.byazt.wq.Stub_Activity;
import com.byazt.wq.Stub_SingleTask_Activity;
import com.byazt.wq.Stub_SingleTask_Activity_T;
import com.byazt.wq.Stub_Standard_Activity;
import com.byazt.wq.Stub_Standard_Activity_T;
import com.byazt.wq.Stub_Standard_Landscape_Activity;
import com.byazt.wq.Stub_Standard_Portrait_Activity;
import com.evravio.ticket.pdt.ntyy.notify.NotifyReceiver;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import me.jessyan.autosize.AutoSizeConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.Delegates;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.Metadata;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChannelUtil;
import unnamed.NotificationHelper;
import unnamed.PrivacyConfig;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.ActivityPermissionHelper;

@Metadata(d1 = "\0?\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000e*\u0001\n\u0018\0 %2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001%B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0014J\u0014\u0010\u0010\u001a\u0004\u0018\u00010\u00062\b\u0010\u0011\u001a\u0004\u0018\u00010\u000fH\u0002J\b\u0010\u0012\u001a\u00020\rH\u0002J\u0006\u0010\u0013\u001a\u00020\rJ\u001a\u0010\u0014\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0016J\u0010\u0010\u0019\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u001a\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u001b\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0018\u0010\u001c\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u001d\u001a\u00020\u0018H\u0016J\u0010\u0010\u001e\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\u0010\u0010\u001f\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\b\u0010 \u001a\u00020\rH\u0003J\b\u0010!\u001a\u00020\rH\u0003J\b\u0010\"\u001a\u00020\rH\u0016J\b\u0010#\u001a\u00020\rH\u0016J\b\u0010$\u001a\u00020\rH\u0002R\u0014\u0010\u0005\u001a\u00020\u0006X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0010\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u000b\u00a8\u0006&", d2 = {"Lcom/evravio/ticket/pdt/base/BaseApp;",
        "Landroid/app/Application;", "Landroidx/lifecycle/LifecycleObserver;",
        "Landroid/app/Application$ActivityLifecycleCallbacks;", "()V", "PROCESSNAME", "", "getPROCESSNAME",
        "()Ljava/lang/String;", "handlerNotify", "com/evravio/ticket/pdt/base/BaseApp$handlerNotify$1",
        "Lcom/evravio/ticket/pdt/base/BaseApp$handlerNotify$1;", "attachBaseContext", "", "base",
        "Landroid/content/Context;", "getProcessName", "context", "initJLConfig", "initSDK", "onActivityCreated",
        "activity", "Landroid/app/Activity;", "savedInstanceState", "Landroid/os/Bundle;", "onActivityDestroyed",
        "onActivityPaused", "onActivityResumed", "onActivitySaveInstanceState", "outState", "onActivityStarted",
        "onActivityStopped", "onAppBackgrounded", "onAppForegrounded", "onCreate", "onTerminate", "showwNewNotify",
        "Companion", "app_xiaomisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class BaseApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public static final ReadWriteProperty<Object, Context> contextHolder = Delegates.INSTANCE.notNull();
    @NotNull
    public final String PROCESSNAME = "com.evravio.ticket.pdt";
    @NotNull
    public Handler handlerNotify;

    public BaseApp() {
        super();
        handlerNotify = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NotNull Message msg) {
                if (msg.what == 1111) {
                    NotificationHelper.INSTANCE.showNotification(BaseApp.this);
                    removeCallbacksAndMessages(null);
                    // 每10分钟重复一次
                    sendEmptyMessageDelayed(1111, 600000L);
                }
            }
        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @RequiresApi(Build.VERSION_CODES.O)
    private final void onAppBackgrounded() {
        handlerNotify.removeCallbacksAndMessages(null);
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            String channel = ChannelUtil.getChannel(this);
            if (StringsKt.contains(channel, "vivo", false)) {
                handlerNotify.sendEmptyMessageDelayed(1111, 2000L);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private final void onAppForegrounded() {
        handlerNotify.removeCallbacksAndMessages(null);
        NotificationHelper.cancelNotification();
    }

    private final String getProcessName(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/self/cmdline")))) {
            CharSequence line = reader.readLine();
            // 去掉首尾的空白和结尾的'\0'
            int end = line.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean blank = Intrinsics.compare(line.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!blank) {
                    break;
                }
                end--;
            }
            return line.subSequence(start, end + 1).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final ReadWriteProperty getContextHolder() {
        return contextHolder;
    }

    /**
     * 初始化基础组件
     */
    private final void initJLConfig() {
        PlateMmkvUtils.set("cpt_chl", ChannelUtil.getChannel(this));
        BasisBuilder builder = BasisBuilder.instance();
        builder.app_source = "pdt";
        builder.app_channel = ChannelUtil.getChannel(this);
        builder.setDebug(false);
        builder.app_domain = "YOUR_APP_DOMAIN";
        builder.gromoreId = "YOUR_GROMORE_ID";
        builder.setTTAppId("YOUR_TT_APP_ID");
        builder.txappid = "YOUR_TX_APP_ID";
        builder.actionSetid = "YOUR_ACTION_SET_ID";
        builder.appSecretKey = "YOUR_APP_SECRET_KEY";
        builder.isNeedPreload = Boolean.FALSE;
        BasisTask.initBasis(this, builder);
    }

    private final void showwNewNotify() {
        ActivityPermissionHelper.startNotifyService(this);
        NotifyReceiver.Companion.register(this);
    }

    @Override
    public void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        PlateInsideActivityUtil.getInstance().finishActivity(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        PlateInsideActivityUtil.getInstance().addActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        companion.setCONTEXT(getApplicationContext());
        MMKV.initialize(this);
        PlateContextUtils.setContext(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 非主进程使用独立的WebView数据目录
            String processName = getProcessName(this);
            if (!Intrinsics.areEqual(getPackageName(), processName)) {
                Intrinsics.checkNotNull(processName);
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // 只在主进程中继续初始化
        if (!TextUtils.equals(PROCESSNAME, getProcessName(this))) {
            return;
        }
        initJLConfig();
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            BasisTask.setAgree(Boolean.TRUE);
        }
        if (BasisTask.exeTaskEventResultBoolen(null, 5) || PrivacyConfig.Companion.isAgreed()) {
            initSDK();
        }
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Activity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_SingleTask_Activity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Activity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Activity_T.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NotifyReceiver.Companion.unregister(this);
    }

    public final void initSDK() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        showwNewNotify();
    }

    @NotNull
    public final String getPROCESSNAME() {
        return PROCESSNAME;
    }

    public static final class Companion {
        public static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(
                new MutablePropertyReference1Impl(Companion.class, "CONTEXT", "getCONTEXT()Landroid/content/Context;", 0))};

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Context getCONTEXT() {
            return (Context) BaseApp.getContextHolder().getValue(this, delegatedProperties[0]);
        }

        public final void setCONTEXT(@NotNull Context context) {
            BaseApp.getContextHolder().setValue(this, delegatedProperties[0], context);
        }
    }
}
