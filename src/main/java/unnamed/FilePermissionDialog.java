/*
 * Dialog at 80% of the screen width with a fixed prompt and two buttons. The confirm button calls
 * the optional listener before closing, and the other button only closes. It relies on BaseDialog
 * for window setup, so its layout must hold the three ids bound here.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Asks for all-files access; confirm notifies the listener, then both buttons close it. */
public final class FilePermissionDialog extends BaseDialog {
    public final int type;
    @Nullable
    public OnConfirmListener onConfirmListener;

    public FilePermissionDialog(@NotNull Context context, int type) {
        super(context);
        this.type = type;
    }

    public final void setOnConfirmListener(@Nullable OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hujn_ketry_bdhmh;
    }

    @Override
    public void bindViews() {
        ((TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd)).setText("需要“所有文件访问权限”，用于读取和写入文件，请开启权限");
        // The listener runs before dismiss, while the dialog is still showing.
        ActivityPermissionHelper.click((TextView) findViewById(R.id.jdrh_ukdx_nyurn), view -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            // With no exit animator, BaseDialog.dismiss closes the dialog immediately.
            dismiss();
            // The click handler is a Kotlin function type, so the Java lambda has to return Unit.
            return Unit.INSTANCE;
        });
        ActivityPermissionHelper.click((TextView) findViewById(R.id.ityft_jhpm_xhpfpnn_iamxk), view -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public float getWidthRatio() {
        // For example, on a 1080-pixel-wide screen the dialog is 864 pixels wide.
        return 0.8f;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
