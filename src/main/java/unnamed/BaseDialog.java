/*
 * Base dialog that inflates a subclass layout in a transparent, dimmed window sized by optional
 * screen ratios. It can also play optional enter and exit animators on the layout's root view.
 * onCreate configures the window before calling bindViews. dismiss defers the real dismissal until
 * the exit animator ends, and a flag blocks repeated dismissal while it runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends Dialog {
    /**
     * True while an exit animation is running; show resets it.
     */
    private boolean dismissing;

    public BaseDialog(@NotNull Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    /**
     * A ratio of 0 or less means wrap content in that dimension.
     */
    public float getWidthRatio() {
        return 0f;
    }

    public float getHeightRatio() {
        return 0f;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @Nullable
    public AnimatorSet createEnterAnimator() {
        return null;
    }

    @Nullable
    public AnimatorSet createExitAnimator() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // For example, a ratio of 0.8 on a 1080-pixel-wide screen gives a width of 864 pixels.
            attributes.width = getWidthRatio() > 0 ? (int) (metrics.widthPixels * getWidthRatio()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = getHeightRatio() > 0 ? (int) (metrics.heightPixels * getHeightRatio()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = getDimAmount();
            // dimAmount only takes effect when FLAG_DIM_BEHIND is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(attributes);
        }
        // Runs after setContentView, so subclasses can look up views from their layout here.
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // Cleared on every show, so a reshown dialog can animate out again.
        dismissing = false;
        AnimatorSet enter = createEnterAnimator();
        if (enter != null) {
            enter.setTarget(getContentView());
            enter.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet exit = createExitAnimator();
        // With no exit animator, or if the dialog is already hidden, the dialog closes at once.
        if (exit == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // A second dismiss during the exit animation is ignored, so only one animator runs.
        if (dismissing) {
            return;
        }
        dismissing = true;
        exit.setTarget(getContentView());
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog.dismiss directly, skipping this override so the animation is not
                // started again.
                BaseDialog.super.dismiss();
            }
        });
        exit.start();
    }

    private View getContentView() {
        // The first child of the content frame is the root of the layout from getLayoutId.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }
}
