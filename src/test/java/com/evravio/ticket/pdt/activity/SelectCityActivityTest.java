/*
 * Drives the city picker activity, started with "hcpStation" set to "startStation". Each way of
 * choosing a city must finish with RESULT_OK, echo the same "hcpStation" and put the chosen name
 * in "cityStation": a list row, the hot-city grid or a search result. The letter-bar test also
 * pins the list layout: per-letter positions, group heads, and which rows show a letter or
 * divider. idle() drains the main looper so that posted work such as layout, filtering and
 * scrolling has run before any assertion.
 */
package com.evravio.ticket.pdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidx.utils.PlateContextUtils;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.hcp.adapter.ChooseAreaAdapter;
import com.evravio.ticket.pdt.hcp.view.SideLetterBar;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectCityActivityTest {
    private SelectCityActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV and the context holder are set up first because building the activity with setup()
        // runs its onCreate at once.
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        Intent intent = new Intent(app, SelectCityActivity.class).putExtra("hcpStation", "startStation");
        activity = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView letterOf(RecyclerView list, int position) {
        // The argument is an adapter position. A row that has not been laid out has no view
        // holder, so this throws NullPointerException for off-screen rows.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc);
    }

    /**
     * Shared check for every pick path: the activity finishes, and its result repeats the
     * request's "hcpStation" so the caller knows which field to fill.
     */
    private void assertPicked(String city) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("startStation", shadowOf(activity).getResultIntent().getStringExtra("hcpStation"));
        assertEquals(city, shadowOf(activity).getResultIntent().getStringExtra("cityStation"));
    }

    @Test
    public void letterBarScrollsTheListToTheTouchedLetter() {
        RecyclerView list = activity.findViewById(R.id.dqf_pywv_rkleuy);
        ChooseAreaAdapter adapter = (ChooseAreaAdapter) list.getAdapter();
        // getLetterPosition returns -1 for a letter with no cities. A group's first row is one
        // past its returned position: "A" gives 0 and its letter shows on row 1, "B" gives 3 and
        // its letter shows on row 4.
        assertEquals(0, adapter.getLetterPosition("A"));
        assertEquals(3, adapter.getLetterPosition("B"));
        assertEquals(-1, adapter.getLetterPosition("I"));
        assertEquals("A", letterOf(list, 1).getText().toString());
        // Row 3 is the last A row, so its letter is GONE and its divider INVISIBLE. Row 4 opens
        // group B with its letter visible.
        assertEquals(View.GONE, letterOf(list, 3).getVisibility());
        assertEquals(View.VISIBLE, letterOf(list, 4).getVisibility());
        assertEquals("B", letterOf(list, 4).getText().toString());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.bnwi_ratvjvo_nopupmo_rqgzk).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.bnwi_ratvjvo_nopupmo_rqgzk).getVisibility());

        SideLetterBar bar = activity.findViewById(R.id.hvr_hpyky_bmplvet_agakgtx);
        // With 26 letters spread evenly down the bar, 18.5/26 of its height is the middle of slot
        // 18 counted from 0, which is "S" (A=0, B=1, … S=18).
        float y = bar.getHeight() * 18.5f / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        TextView overlay = activity.findViewById(R.id.xrjv_tvljijk_qrdfakm);
        assertEquals("S", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // After the scroll, the first visible row is the letter's position plus one, the same
        // offset seen for A and B above.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(adapter.getLetterPosition("S") + 1, first);
        assertEquals("S", letterOf(list, first).getText().toString());
        // Lifting the finger hides the overlay straight away, with no looper idle needed.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void hotCityIsPickedLikeAListRow() {
        RecyclerView hot = activity.findViewById(R.id.hot_city_list);
        // Position 2 of the hot-city grid is expected to be 广州, and picking it must go through the
        // same result path as a list row.
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertPicked("广州");
    }

    @Test
    public void searchShowsMatchesHintsOnBareWordsAndDropsQuickTaps() {
        EditText input = activity.findViewById(R.id.fymd_ibppwy_xywvn);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the test can later check that picking a search result
        // hides it.
        imm.showSoftInput(input, 0);
        RecyclerView results = activity.findViewById(R.id.cgji_cknyqf_qphpr_japcmwc);
        input.setText("zzz");
        idle();
        assertEquals(View.VISIBLE, results.getVisibility());
        // "zzz" matches nothing, yet the results list stays visible, with one row whose first
        // child holds the search_city_none text.
        assertEquals(activity.getString(R.string.search_city_none), ((TextView) ((ViewGroup) results.getChildAt(0)).getChildAt(0)).getText().toString());

        // Clearing the field hides the results at once, without idling.
        input.setText("");
        assertEquals(View.GONE, results.getVisibility());
        // A lone "市" is rejected rather than searched. It raises a toast asking for a specific
        // city name and keeps the results hidden.
        input.setText("市");
        assertEquals("请输入具体城市名称", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());

        input.setText("州");
        idle();
        // "州" is expected to match 13 cities.
        assertEquals(13, results.getAdapter().getItemCount());
        // Two rows are tapped back to back with no delay. Only the pick 福州 must come out of the
        // pair, as the test name's "drops quick taps" describes.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertPicked("福州");
        // Picking a result must also hide the keyboard shown earlier.
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.uxgt_cbcmi_zqwlmr_bagrxda).performClick();
        assertTrue(activity.isFinishing());
    }
}
