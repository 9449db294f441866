/*
 * Checks two simple pages under Robolectric. The about page shows its title and version, sets the
 * first-visit flags isFirst and isMineFirst when paused, and closes from its back view. The news
 * page picks its image from the title extra and closes from its back view.
 */
package com.evravio.ticket.pdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidx.utils.PlateMmkvUtils;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.HostProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutAndNewsPagesTest {
    @ClassRule
    public static final ExternalResource PROCESS = HostProcess.namedAfterPackage();


    @Test
    public void aboutPageShowsTitleAndVersionMarksFlagsOnPauseAndBackCloses() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity activity = controller.get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.kbklm_mihq_bbkf)).getText().toString());
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.wbvv_xeok_qvxz)).getText().toString());

        // Pausing is what writes the flags, which are then read back from the app's store.
        controller.pause();
        assertTrue(PlateMmkvUtils.getBoolean("isFirst"));
        assertTrue(PlateMmkvUtils.getBoolean("isMineFirst"));
        activity.findViewById(R.id.xrxll_npvuyz_nwqikeg_dnvfy).performClick();
        // isFinishing shows that the click called finish on the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsPageShowsTheImageOfItsTitleElseTheFirstAndBackCloses() {
        // zx_three has an image of its own. zn_one and a missing title both give the same default
        // image, so any unmatched title falls back to it.
        assertEquals(R.mipmap.lpppmh_brub, newsImage("zx_three"));
        assertEquals(R.mipmap.mmulsf_rojwwut, newsImage("zn_one"));
        assertEquals(R.mipmap.mmulsf_rojwwut, newsImage(null));

        // Built without any extra, the case already shown above to fall back to the default image.
        NewaDetailsActivity activity = Robolectric.buildActivity(NewaDetailsActivity.class).setup().get();
        activity.findViewById(R.id.osd_jgqe_xdegu_frqpwln).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts a fresh activity for each title and returns the resource the image view's drawable
     * was made from. putExtra with null stores a null extra, which getStringExtra reads the same
     * as no extra.
     */
    private static int newsImage(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewaDetailsActivity.class).putExtra("title", title);
        NewaDetailsActivity activity = Robolectric.buildActivity(NewaDetailsActivity.class, intent).setup().get();
        // getCreatedFromResId is given by Robolectric's drawable shadow and reports the resource
        // id the drawable was loaded from.
        return shadowOf(((ImageView) activity.findViewById(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).getDrawable()).getCreatedFromResId();
    }
}
