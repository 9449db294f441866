/*
 * Drives the first tab of SplashActivity, the fragment tagged "f0", through its station, date,
 * search, history and tile controls. The station fields start as 北京 and 上海, and stations() joins
 * them as "start-end". click() performs a click and then drains the main looper. City picking is
 * followed across activities: the intent started for a result is fed to a real SelectCityActivity,
 * and that activity's result is handed back with receiveResult. Search history is checked both in
 * SearchHistoryStore.INSTANCE and in the fragment's searchHistoryAdapter.
 */
package com.evravio.ticket.pdt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidx.utils.PlateContextUtils;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.activity.SelectCityActivity;
import com.evravio.ticket.pdt.activity.SplashActivity;
import com.evravio.ticket.pdt.activity.TrainWebActivity;
import com.evravio.ticket.pdt.activity.ZnDetailsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.DatePickerDialog;
import unnamed.SearchHistoryStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirplaneFragmentTest {
    private SplashActivity activity;
    private AirplaneFragment fragment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // "f0" is the tag ViewPager2's fragment adapter gives the first page, and it exists only
        // after the looper has been idled.
        fragment = (AirplaneFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String stations() {
        return text(R.id.ziygk_usjlzhb_ocvlp_uunluxt) + "-" + text(R.id.lniq_xijdfng_dpkxtu);
    }

    @Test
    public void swapExchangesStations() {
        assertEquals("北京-上海", stations());
        click(R.id.dvdg_drlhhmu_zbyph_shqp);
        // One click on the swap view exchanges the two fields.
        assertEquals("上海-北京", stations());
    }

    @Test
    public void pickedCityFillsTheRequestedFieldAndCancelChangesNothing() {
        ShadowActivity shadow = shadowOf(activity);
        click(R.id.lniq_xijdfng_dpkxtu);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), request.getComponent().getClassName());
        // "endStation" tells the picker which field its result belongs to.
        assertEquals("endStation", request.getStringExtra("hcpStation"));

        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
        idle();
        RecyclerView list = picker.findViewById(R.id.dqf_pywv_rkleuy);
        // Row 1 is the first city of the A group in the picker, expected here to be 安庆.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        // The two Robolectric activities are not linked, so the picker's result code and data are
        // passed back to the host by hand.
        shadow.receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京-安庆", stations());

        click(R.id.ziygk_usjlzhb_ocvlp_uunluxt);
        request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("startStation", request.getStringExtra("hcpStation"));
        // A cancelled result with null data must leave both stations unchanged.
        shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("北京-安庆", stations());
    }

    @Test
    public void dateLabelMarksOnlyTodayAndFollowsThePick() {
        Calendar today = Calendar.getInstance();
        String monthDay = new SimpleDateFormat("M月d日", Locale.getDefault()).format(today.getTime());
        // The label is the month and day in "M月d日" form, followed by " 今天" only when the date is
        // today.
        assertEquals(monthDay + " 今天", text(R.id.vdfpz_xeqkj_netx));

        click(R.id.vdfpz_xeqkj_netx);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0 while setDate takes months from 1, hence the +1. The same
        // day a year ahead gives the same month-day text but no suffix.
        dialog.setDate(today.get(Calendar.YEAR) + 1, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(monthDay, text(R.id.vdfpz_xeqkj_netx));

        click(R.id.vdfpz_xeqkj_netx);
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.setDate(2025, 3, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The label drops leading zeros ("3月5日"), while selectedDate pads to two digits
        // ("2025-03-05").
        assertEquals("3月5日", text(R.id.vdfpz_xeqkj_netx));
        assertEquals("2025-03-05", fragment.selectedDate);
    }

    @Test
    public void searchSavesThePairAndOpensTheWebPage() {
        click(R.id.ndbn_carxf_uxvr_hfrknrf);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainWebActivity.class.getName(), started.getComponent().getClassName());
        // The search button opens the web page of type 3, the same type DetailPagesTest checks.
        assertEquals(3, started.getIntExtra("web_type", 0));
        // The newest search sits at index 0 of the stored history.
        assertEquals("北京", SearchHistoryStore.INSTANCE.getHistory().get(0).getStart());
        assertEquals(1, fragment.searchHistoryAdapter.getData().size());
    }

    @Test
    public void historyIsNewestFirstRefillsStationsAndClears() {
        click(R.id.ndbn_carxf_uxvr_hfrknrf);
        click(R.id.dvdg_drlhhmu_zbyph_shqp);
        click(R.id.ndbn_carxf_uxvr_hfrknrf);
        click(R.id.dvdg_drlhhmu_zbyph_shqp);
        click(R.id.ndbn_carxf_uxvr_hfrknrf);
        // The searches run 北京-上海, 上海-北京, then 北京-上海 again. Three searches give two entries,
        // because repeating a pair moves it to the front instead of adding a copy.
        assertEquals(2, fragment.searchHistoryAdapter.getData().size());
        assertEquals("北京", fragment.searchHistoryAdapter.getData().get(0).getStart());
        assertEquals("上海", SearchHistoryStore.INSTANCE.getHistory().get(1).getStart());

        RecyclerView history = activity.findViewById(R.id.peex_elfhs_jznt_ghdwi);
        // Row 1 is the older 上海-北京 entry, and tapping it refills both stations.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("上海-北京", stations());

        click(R.id.gbzvr_bokkw_llhlkk_xvqm);
        // Clearing must empty both the store and the adapter.
        assertTrue(SearchHistoryStore.INSTANCE.getHistory().isEmpty());
        assertTrue(fragment.searchHistoryAdapter.getData().isEmpty());
    }

    @Test
    public void tilesOpenWebPagesAndGuides() {
        int[] web = {R.id.nrdvj_bxqo_ktvzdfy_wjij, R.id.fsi_tygd_yoobgjn_muxtj};
        for (int i = 0; i < web.length; i++) {
            click(web[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(TrainWebActivity.class.getName(), started.getComponent().getClassName());
            // The two tiles open web types 1 and 2, in that order.
            assertEquals(i + 1, started.getIntExtra("web_type", 0));
        }
        int[] guides = {R.id.sunji_woym_fwxlt, R.id.rmsod_ztezd_zrifl, R.id.xsu_auzxuby_yuhyua_cvanif, R.id.ydj_kwtnil_zlbc,
                R.id.pqksg_qfsya_nquek, R.id.xrys_ggjbo_ioqkdl_hmeft, R.id.xmfo_cvbnwu_odnj_btbjti, R.id.emln_iwnc_ftdfl_ugovnu};
        // Titles line up index by index with the guide tiles above: the first four open the "zn"
        // pages, the last four the "cjwt" pages.
        String[] titles = {"zn_one", "zn_two", "zn_three", "zn_four", "cjwt_one", "cjwt_two", "cjwt_three", "cjwt_four"};
        for (int i = 0; i < guides.length; i++) {
            click(guides[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ZnDetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(titles[i], started.getStringExtra("title"));
        }
    }
}
