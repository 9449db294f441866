/*
 * Shows each dialog on a Robolectric FragmentActivity, reads texts by view id and clicks buttons.
 * The tests check whether listeners run before dismissal, what each dialog type shows, and how the
 * base dialog sizes its window. The two "basis.*" properties turn on the native ad slot in the
 * confirm dialog and are cleared in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evravio.ticket.pdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("basis.totalW");
        System.clearProperty("basis.insideL");
    }

    private String text(BaseDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void click(BaseDialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void confirmDialogTypeOneConfirmsThenDismissesAndHostsTheNativeAd() {
        System.setProperty("basis.totalW", "true");
        System.setProperty("basis.insideL", "true");
        ConfirmDialog dialog = new ConfirmDialog(activity, 1);
        List<Boolean> calls = new ArrayList<>();
        // The listener records isShowing at call time, so [true] shows it runs before dismissal.
        dialog.setOnConfirmListener(() -> calls.add(dialog.isShowing()));
        dialog.show();

        assertEquals("确认注销", text(dialog, R.id.kbklm_mihq_bbkf));
        assertEquals("确定", text(dialog, R.id.jdrh_ukdx_nyurn));
        // With both switches set the ad container holds one child; type 0 without them leaves it
        // empty.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.pyig_slvciab_utwz)).getChildCount());
        click(dialog, R.id.jdrh_ukdx_nyurn);
        assertEquals(List.of(true), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogOtherTypeWarnsAndCancelOnlyDismisses() {
        ConfirmDialog dialog = new ConfirmDialog(activity, 0);
        List<String> calls = new ArrayList<>();
        dialog.setOnConfirmListener(() -> calls.add("confirm"));
        dialog.show();

        assertEquals("注销提示", text(dialog, R.id.kbklm_mihq_bbkf));
        assertEquals("注销", text(dialog, R.id.jdrh_ukdx_nyurn));
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.pyig_slvciab_utwz)).getChildCount());
        // Cancel only dismisses, and the confirm listener is not called.
        click(dialog, R.id.ityft_jhpm_xhpfpnn_iamxk);
        assertTrue(calls.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentDialogNamesTheAppThreeTimesAndConfirmsBeforeDismissing() {
        ConsentDialog dialog = new ConsentDialog(activity);
        List<Boolean> calls = new ArrayList<>();
        dialog.setOnClickListener(() -> calls.add(dialog.isShowing()));
        dialog.show();

        String message = text(dialog, R.id.jsdx_qcphto_vgjvj_yljkjd);
        String appName = activity.getString(com.qq.e.R.string.app_name);
        // A split with limit -1 keeps trailing empty parts, so parts minus one counts every
        // occurrence, even one that ends the text.
        assertEquals(3, message.split(appName, -1).length - 1);
        click(dialog, R.id.jdrh_ukdx_nyurn);
        assertEquals(List.of(true), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionDialogMessagePerTypeConfirmNotifiesThenDismissesCancelOnlyDismisses() {
        String[] expected = {"“相机权限”", "“存储权限”", "“定位权限”"};
        List<Boolean> calls = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            PermissionDialog dialog = new PermissionDialog(activity, type);
            dialog.setOnClickListener(() -> calls.add(true));
            dialog.show();
            // Each of types 1 to 3 names its own permission in the message.
            assertTrue(text(dialog, R.id.jsdx_qcphto_vgjvj_yljkjd).contains(expected[type - 1]));
            click(dialog, R.id.ityft_jhpm_xhpfpnn_iamxk);
            assertFalse(dialog.isShowing());
        }
        assertTrue(calls.isEmpty());
        // A type outside 1 to 3 keeps the layout's own message, which is read here from a fresh
        // inflation.
        PermissionDialog other = new PermissionDialog(activity, 7);
        other.setOnClickListener(() -> calls.add(other.isShowing()));
        other.show();
        TextView layoutText = activity.getLayoutInflater().inflate(R.layout.hujn_ketry_bdhmh, null).findViewById(R.id.jsdx_qcphto_vgjvj_yljkjd);
        assertEquals(layoutText.getText().toString(), text(other, R.id.jsdx_qcphto_vgjvj_yljkjd));
        click(other, R.id.jdrh_ukdx_nyurn);
        assertEquals(List.of(true), calls);
        assertFalse(other.isShowing());
    }

    @Test
    public void baseDialogSizesTheWindowFromTheRatiosAndDimAmount() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ConfirmDialog confirm = new ConfirmDialog(activity, 1);
        confirm.show();
        // The width is 80% of the screen width, truncated by the same int cast.
        assertEquals((int) (metrics.widthPixels * 0.8f), confirm.getWindow().getAttributes().width);
        ConsentDialog consent = new ConsentDialog(activity);
        consent.show();
        // The consent dialog sets the height to 80% of the screen height.
        assertEquals((int) (metrics.heightPixels * 0.8f), consent.getWindow().getAttributes().height);
        PermissionDialog permission = new PermissionDialog(activity, 1);
        permission.show();
        // The permission dialog dims the content behind it by 0.8.
        assertEquals(0.8f, permission.getWindow().getAttributes().dimAmount, 0.0001f);
    }
}
