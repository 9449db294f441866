/*
 * Checks two detail screens under Robolectric. The web screen, started with an integer "web_type"
 * extra, must load the address held in the string resource ending in that number. The guide
 * screen, started with a "title" extra, must show the mipmap image named after that title. On
 * both, clicking the back view must finish the activity.
 */
package com.evravio.ticket.pdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evravio.ticket.pdt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailPagesTest {

    @Test
    public void webPageLoadsTheAddressOfItsTypeAndBackCloses() {
        // Type 3 is paired with train_web_url_3, so the extra and the resource suffix must change
        // together.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainWebActivity.class).putExtra("web_type", 3);
        TrainWebActivity activity = Robolectric.buildActivity(TrainWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.train_web_view);
        // getLastLoadedUrl reads what the shadow WebView recorded, so the check needs no network.
        assertEquals(activity.getString(R.string.train_web_url_3), shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.train_web_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guidePageShowsTheImageOfItsTitleAndBackCloses() {
        // The test expects the title "cjwt_three" to yield img_cjwt_three, that is, "img_"
        // followed by the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZnDetailsActivity.class).putExtra("title", "cjwt_three");
        ZnDetailsActivity activity = Robolectric.buildActivity(ZnDetailsActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.zn_details_image);
        // getCreatedFromResId reports which resource id the drawable was built from, which the
        // ImageView itself cannot tell.
        assertEquals(R.mipmap.img_cjwt_three, shadowOf(image.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.zn_details_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
