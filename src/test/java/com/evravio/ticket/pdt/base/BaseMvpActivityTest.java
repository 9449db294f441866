/*
 * Checks, with a minimal subclass, the base MVP activity's contract with its presenter. The
 * presenter from createPresenter must already be attached when initView runs. findViewCached must
 * return the same view as findViewById, and destroy must detach the view. TestPresenter records
 * getView() from inside initView so the attach order can be asserted after setup.
 */
package com.evravio.ticket.pdt.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import com.evravio.ticket.pdt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.BasePresenterImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMvpActivityTest {
    public static class TestPresenter extends BasePresenterImpl<TestActivity> {
        TestActivity attachedInInitView;
    }

    public static class TestActivity extends BaseMvpActivity<TestActivity, TestPresenter> {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base class builds
            // the content.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public TestPresenter createPresenter() {
            return new TestPresenter();
        }

        @Override
        public int setLayoutId() {
            // Any existing layout serves here; it only needs to contain the view id checked in the
            // test.
            return R.layout.dialog_top_permission;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            // Runs during setup(); if the presenter were attached only after initView, this would
            // store null and the assertSame would fail.
            mPresenter.attachedInInitView = mPresenter.getView();
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void presenterAttachedBeforeInitViewAndDetachedOnDestroy() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.getMPresenter();
        assertSame(activity, presenter.attachedInInitView);
        // Compares by identity, so the cached lookup must hand back the very view instance, not an
        // equal one.
        assertSame(activity.findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd), activity.findViewCached(R.id.jsdx_qcphto_vgjvj_yljkjd));

        controller.pause().stop().destroy();
        // After destroy, the presenter no longer holds the activity.
        assertNull(presenter.getView());
    }
}
