/*
 * Tests BaseDialogFragment through TestDialog, which fixes every hook: width scale 0.5, no
 * gravity, no animation, no offset, and a switch for hasTitle. The tests cover four things: the
 * window width being the screen width times the scale, dismissal after the host's state is saved,
 * showing again after the user cancels, and showDialog clearing an earlier dialog from the back
 * stack. Every show is followed by idling the main looper so the fragment transaction commits
 * before assertions.
 */
package com.evravio.ticket.pdt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evravio.ticket.pdt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogFragmentTest {
    public static class TestDialog extends BaseDialogFragment {
        View created;
        boolean title;

        @Override public boolean isCancelable() { return true; }
        @Override public int getLayoutId() { return R.layout.dialog_top_permission; }
        @Override public boolean hasTitle() { return title; }
        @Override public void dismissDialog() { dismiss(); }
        @Override public int getGravity() { return 0; }
        /**
         * Half the screen width: on a 481-pixel-wide screen, 481 × 0.5 = 240.5, truncated to a
         * 240-pixel window.
         */
        @Override public float computeWidthScale() { return 0.5f; }
        @Override public int getAnimIn() { return 0; }
        @Override public int getAnimOut() { return 0; }
        /**
         * Records the view passed in so the test can compare it with getMRootView.
         */
        @Override public void viewCreated(View view, Bundle savedInstanceState) { created = view; }
        @Override public boolean dimAmountIsZero() { return false; }
        @Override public int getX() { return 0; }
        @Override public int getY() { return 0; }
    }

    @Test
    public void showsSizedByItsWidthScaleAndDismissesEvenAfterStateIsSaved() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TestDialog dialog = new TestDialog();
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(dialog.getMRootView(), dialog.created);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (screenWidth * 0.5f), dialog.getDialog().getWindow().getAttributes().width);

        // After saveInstanceState, a plain fragment commit throws IllegalStateException.
        // dismissDialog must still remove the fragment, which is then looked up by the tag
        // "BaseDialogFragment".
        controller.pause().stop().saveInstanceState(new Bundle());
        dialog.dismissDialog();
        ShadowLooper.idleMainLooper();
        // isShown must be cleared by the dismissal, not only the fragment removed.
        assertFalse(dialog.isShown);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment"));
    }

    @Test
    public void showsAgainAfterTheUserClosesItWithATitleToo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        TestDialog dialog = new TestDialog();
        // With a title, the window must still get the same scaled width.
        dialog.title = true;
        dialog.show(manager);
        ShadowLooper.idleMainLooper();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (screenWidth * 0.5f), dialog.getDialog().getWindow().getAttributes().width);

        // cancel() stands in for the user closing the dialog. The fragment must then be removed so
        // show() on the same instance works again.
        dialog.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        dialog.show(manager);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void showDialogRemovesTheOldDialogOfItsTagOnTheBackStack() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        TestDialog first = new TestDialog();
        TestDialog old = new TestDialog();
        first.show(manager);
        ShadowLooper.idleMainLooper();
        old.show(manager);
        ShadowLooper.idleMainLooper();

        // Both earlier dialogs were shown under the same tag. showDialog removes the existing one,
        // leaving a single back-stack entry.
        first.showDialog(manager);
        ShadowLooper.idleMainLooper();
        assertFalse(old.isAdded());
        assertEquals(1, manager.getBackStackEntryCount());
    }
}
