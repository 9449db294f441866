/*
 * Shows a dialog asking the user to confirm withdrawing consent to the privacy policy and user
 * agreement, with a native ad hosted in a container above the text. bindViews wires two buttons:
 * confirming notifies the ConfirmClickListener held in listener and then dismisses, while
 * cancelling only dismisses. The message is assembled with SpanUtils and inserts the app name
 * three times.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evravio.ticket.pdt.util.SpanUtils;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>描述:用户协议弹窗 </p>
 */
public final class ConsentDialog extends BaseDialog {

   @NotNull
   public Activity activity;
   /**
    * Keeps the activity so bindViews can host the native ad in it; setActivity swaps it later.
    */
   public ConsentDialog(@NotNull Activity activity) {
       super(activity);
       this.activity = activity;
   }

    @NotNull
    public final Activity getActivity() {
        return activity;
    }

    public final void setActivity(@NotNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return com.evravio.ticket.pdt.R.layout.brkckq_ckzutef_rlixevj;
    }

    @Override
    public void bindViews() {
        // activity is declared NotNull but is still checked here, so no ad is requested when it is
        // null.
        if (activity != null){
            FrameLayout nativeADContainer = findViewById(com.evravio.ticket.pdt.R.id.pyig_slvciab_utwz);

            ActivityPermissionHelper.showNativeAd(activity, nativeADContainer, 1);
        }

        ActivityPermissionHelper.click((TextView) findViewById(com.evravio.ticket.pdt.R.id.jdrh_ukdx_nyurn), view -> {
            // The listener is optional; with none set, confirming behaves like cancelling and just
            // closes the dialog.
            if (listener !=null)
                listener.onConfirm();
            dismiss();
            return Unit.INSTANCE;
        });

        ActivityPermissionHelper.click((TextView) findViewById(com.evravio.ticket.pdt.R.id.ityft_jhpm_xhpfpnn_iamxk), view -> {
            dismiss();
            return Unit.INSTANCE;
        });

        // Joins the fixed text segments with the app_name string resource between them and applies
        // the result to the message TextView through create().
        SpanUtils.with((TextView) findViewById(com.evravio.ticket.pdt.R.id.jsdx_qcphto_vgjvj_yljkjd))
                .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
                .append(getContext().getString(com.qq.e.R.string.app_name))
                .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
                .append(getContext().getString(com.qq.e.R.string.app_name))
                .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
                .append(getContext().getString(com.qq.e.R.string.app_name))
                .append("的服务。确定撤销?").create();

    }

   @Override
    public float getHeightRatio() {
        return 0.8f;
    }

    /**
     * Both animator hooks return null, so this dialog supplies no enter or exit animation of its
     * own.
     */
    @Override
    public @Nullable AnimatorSet createEnterAnimator() {
        return null;
    }

    @Override
    public @Nullable AnimatorSet createExitAnimator() {
        return null;
    }

    public interface ConfirmClickListener{

        abstract void onConfirm();
    }

    @Nullable
    public ConfirmClickListener listener;

    @Nullable
    public final ConfirmClickListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable ConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener but annotated to reject null; both write the one listener field,
     * so whichever is called last wins.
     */
    public final void setOnClickListener(@NotNull ConfirmClickListener onClickListen) {
        listener = onClickListen;
   }
}
