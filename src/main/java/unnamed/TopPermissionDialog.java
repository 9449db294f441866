/*
 * A dialog pinned to the top of the window at 90% width with no dimming, explaining what a
 * permission is used for. Type 1 is camera, for taking photos and videos. Type 2 is storage, for
 * reading and writing the album. Type 3 is location, for nearby WiFi information.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;
import org.jetbrains.annotations.NotNull;

/**
 * Stays at the top of the screen while the system asks for the permissions, telling what they are
 * used for.
 */
public final class TopPermissionDialog extends BaseDialog {
    public final int type;

    public TopPermissionDialog(@NotNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_top_permission;
    }

    @Override
    public void bindViews() {
        getWindow().setGravity(Gravity.TOP);
        TextView messageView = (TextView) findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd);
        // Any other type leaves the message view with the text set in the layout.
        switch (type) {
            case 1:
                messageView.setText("相机权限使用说明：用于拍摄图片和视频");
                break;
            case 2:
                messageView.setText("存储权限使用说明：用于读取和写入相册内容");
                break;
            case 3:
                messageView.setText("定位权限使用说明：用于提供附近WiFi信息");
                break;
        }
    }

    @Override
    public float getWidthRatio() {
        return 0.9f;
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }
}
