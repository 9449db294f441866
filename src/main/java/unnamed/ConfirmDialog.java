/*
 * Shows one of two account-cancellation warning dialogs, with a width ratio of 0.8 and no enter or
 * exit animator. dialogType chooses the button label, title and body text that bindViews sets. The
 * confirm button calls the listener, if one is stored, and then dismisses. A second view only
 * dismisses. bindViews also asks the helper to show a native ad in a frame inside the dialog's
 * layout.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmDialog extends BaseDialog {

    @NotNull
    public Activity activity;
    /**
     * Only the value 1 selects the final confirmation texts. Every other value, including 0, shows
     * the first warning texts.
     */
    public int dialogType;

    public ConfirmDialog(@NotNull Activity activity, int dialogType) {
        super(activity);
        this.activity = activity;
        this.dialogType = dialogType;
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    public final void setActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setOnConfirmListener(@NotNull OnConfirmListener onClickListen) {
        Intrinsics.checkNotNullParameter(onClickListen, "onClickListen");
        this.onConfirmListener = onClickListen;
    }


    /**
     * Unlike setOnConfirmListener, this setter accepts null. A null listener makes the confirm
     * button only dismiss the dialog.
     */
    public final void setListenerField(@Nullable OnConfirmListener listener) {
       this.onConfirmListener = listener;
    }

    @Nullable
    public final OnConfirmListener getOnConfirmListener() {
        return this.onConfirmListener;
    }


    /**
     * The listener is read at click time, so it can be set or replaced after bindViews has run.
     */
    @Nullable
    public OnConfirmListener onConfirmListener;

    @Override
    public int getLayoutId() {
        return R.layout.tzkyrze_ojpd;
    }

    @Nullable
    @Override
    public AnimatorSet createEnterAnimator() {
        return null;
    }

    @Override
    public void bindViews() {
        if (dialogType == 1) {
            ((TextView) findViewById(R.id.jdrh_ukdx_nyurn)).setText("确定");
            ((TextView) findViewById(R.id.kbklm_mihq_bbkf)).setText("确认注销");
            ((TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd)).setText(Html.fromHtml( "我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销"));
        } else {
            ((TextView) findViewById(R.id.jdrh_ukdx_nyurn)).setText("注销");
            ((TextView) findViewById(R.id.kbklm_mihq_bbkf)).setText("注销提示");
            ((TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd)).setText(Html.fromHtml( "注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理"));
        }
        // The listener is fetched when the button is clicked, not when the views are bound.
        // dismiss runs after it, and it also runs when no listener is stored.
        ActivityPermissionHelper.click((TextView) findViewById(R.id.jdrh_ukdx_nyurn), (view)->{
            OnConfirmListener confirmListener =getOnConfirmListener();
            if(confirmListener!=null){
                confirmListener.onConfirm();
            }
            dismiss();
            return Unit.INSTANCE;
        });
        ActivityPermissionHelper.click((TextView) findViewById(R.id.ityft_jhpm_xhpfpnn_iamxk), (view)->{
            dismiss();
            return Unit.INSTANCE;
        });
        if(activity!=null){
            ActivityPermissionHelper.showNativeAd(activity, (FrameLayout) findViewById(R.id.pyig_slvciab_utwz), 1);

        }
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    @Nullable
    @Override
    public AnimatorSet createExitAnimator() {
        return null;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
