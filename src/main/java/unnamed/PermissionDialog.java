/*
 * Shows a permission request dialog whose message depends on an integer type: 1 for camera, 2 for
 * storage, 3 for location. bindViews wires one button to call the optional ClickListener and then
 * dismiss, and another to dismiss alone. It also sets the message and loads a native ad into a
 * container, using the context as an Activity. The dialog has no enter or exit animators and dims
 * the background at 0.8.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionDialog extends BaseDialog {
    @Nullable
    public ClickListener listener;
    public int type;
    @NotNull
    public final Context context;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Nullable
    public final ClickListener getListener() {
        return listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hujn_ketry_bdhmh;
    }

    @Override
    public void bindViews() {
        // Notifies the listener, then closes the dialog
        ActivityPermissionHelper.click((TextView) findViewById(R.id.jdrh_ukdx_nyurn), view -> {
            // The listener is read at click time, so one set after bindViews still gets called;
            // with none set, the click only dismisses.
            ClickListener clickListener = getListener();
            if (clickListener != null)
                clickListener.onClick();
            dismiss();
            return Unit.INSTANCE;
        });
        // This button never notifies the listener.
        ActivityPermissionHelper.click((TextView) findViewById(R.id.ityft_jhpm_xhpfpnn_iamxk), view -> {
            dismiss();
            return Unit.INSTANCE;
        });
        // Stays null when type is outside 1 to 3 and is not read after the switch.
        TextView messageView = null;

        // Type is read only here; changing it after bindViews does not update the text. Values
        // other than 1 to 3 keep the layout's own text.
        switch (type) {
            case 1:
                messageView = (TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd);
                messageView.setText("需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能");
                break;
            case 2:
                messageView = (TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd);
                messageView.setText("需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限");
                break;
            case 3:
                messageView = (TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd);
                messageView.setText("需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限");
                break;
        }

        Activity activity = (Activity) context;
        FrameLayout nativeAdContainer = this.findViewById(R.id.dfb_lzdp_hrqcace);
        // Throws NullPointerException when the layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue((nativeAdContainer), "dfb_lzdp_hrqcace");
        ActivityPermissionHelper.showNativeAd(activity, nativeAdContainer, 1);
    }

    @Override
    @Nullable
    public AnimatorSet createEnterAnimator() {
        return null;
    }

    @Override
    @Nullable
    public AnimatorSet createExitAnimator() {
        return null;
    }

    @Override
    public float getDimAmount() {
        return 0.8F;
    }

    /**
     * Rejects null, whereas setListener accepts null to clear the listener.
     */
    public final void setOnClickListener(@NotNull ClickListener onClickListen) {
        Intrinsics.checkNotNullParameter(onClickListen, "onClickListen");
        this.listener = onClickListen;
    }

    public final void setListener(@Nullable ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the context and type that bindViews reads.
     */
    public PermissionDialog(@NotNull Context mContext, int type) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        context = mContext;
        this.type = type;
    }

    /**
     * Called by the first button in bindViews just before the dialog is dismissed.
     */
    public interface ClickListener {
        void onClick();
    }
}
