package com.evravio.ticket.pdt.base;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.Metadata;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BasePresenterImpl;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0*\u0004\b\0\u0010\u0001*\u0010\b\u0001\u0010\u0002*\n\u0012\u0004\u0012\u0002H\u0001\u0018\u00010\u00032\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\r\u0010\f\u001a\u00028\u0001H$\u00a2\u0006\u0002\u0010\bJ\u0012\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014J\b\u0010\u0011\u001a\u00020\u000eH\u0014R\u001e\u0010\u0006\u001a\u0004\u0018\u00018\u0001X\u0084\u000e\u00a2\u0006\u0010\n\u0002\u0010\u000b\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n\u00a8\u0006\u0012", d2 = {"Lcom/evravio/ticket/pdt/base/BaseMvpActivity;",
        "V", "T", "Lcom/evravio/ticket/pdt/base/BasePresenterImpl;", "Lcom/evravio/ticket/pdt/base/BaseActivity;", "()V",
        "mPresenter", "getMPresenter", "()Lcom/evravio/ticket/pdt/base/BasePresenterImpl;", "setMPresenter",
        "(Lcom/evravio/ticket/pdt/base/BasePresenterImpl;)V", "Lcom/evravio/ticket/pdt/base/BasePresenterImpl;",
        "createPresenter", "initActivity", "", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy",
        "app_xiaomisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public abstract class BaseMvpActivity<V, T extends BasePresenterImpl<V>> extends BaseActivity {
    @Nullable
    public T mPresenter;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public BaseMvpActivity() {
        super();
    }

    /**
     * 具体的持业务处理的Presenter对象
     */
    public abstract T createPresenter();

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        T presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            Intrinsics.checkNotNull(presenter);
            presenter.attachView((V) this);
        }
        super.initActivity(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        T presenter = this.mPresenter;
        if (presenter != null) {
            Intrinsics.checkNotNull(presenter);
            presenter.detachView();
        }
    }

    public final void setMPresenter(@Nullable T presenter) {
        this.mPresenter = presenter;
    }

    @Nullable
    public final T getMPresenter() {
        return mPresenter;
    }

    @Override
    @Nullable
    public View findViewCached(int viewId) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
