/*
 * A dialog at 80% of the screen width that says a permission was not granted and can be turned on
 * in system settings. The type picks the name shown: 1 camera, 2 storage, 3 location, and any
 * other value a general "needed permission".
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/** Tells that the permission was denied; both buttons close it. */
public final class PermissionDeniedDialog extends BaseDialog {
    public final int type;

    public PermissionDeniedDialog(@NotNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hujn_ketry_bdhmh;
    }

    @Override
    public void bindViews() {
        String name = type == 1 ? "相机权限" : type == 2 ? "存储权限" : type == 3 ? "定位权限" : "所需权限";
        ((TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd)).setText("未获得“" + name + "”，无法使用该功能，可在系统设置中开启");
        TextView confirm = (TextView) findViewById(R.id.jdrh_ukdx_nyurn);
        confirm.setText("知道了");
        // Both buttons do nothing but dismiss. Each lambda returns Unit.INSTANCE because the click
        // helper takes a function that returns Unit.
        ActivityPermissionHelper.click(confirm, view -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ActivityPermissionHelper.click((TextView) findViewById(R.id.ityft_jhpm_xhpfpnn_iamxk), view -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }
}
