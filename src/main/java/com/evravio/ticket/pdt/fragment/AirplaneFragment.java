/*
 * Runs a travel-search screen where the user picks an origin and destination city and a date,
 * keeps a list of past searches, and opens web and detail screens. The fields startStation,
 * endStation and selectedDate are shared by every click handler, the history callback, the date
 * dialog callback and onActivityResult, and each change is pushed to the labels through
 * updateStationUI or updateDateUI. All views are reached through findCachedView, whose cache is
 * emptied in onDestroyView. initView wires the listeners, then builds and loads the history
 * adapter, then fills the labels.
 */
package com.evravio.ticket.pdt.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.activity.SelectCityActivity;
import com.evravio.ticket.pdt.activity.TrainWebActivity;
import com.evravio.ticket.pdt.activity.ZnDetailsActivity;
import com.evravio.ticket.pdt.base.BaseFragment;
import com.evravio.ticket.pdt.hcp.adapter.SearchHistoryAdapter;
import com.evravio.ticket.pdt.hcp.bean.SearchHistory;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.IntentUtils;
import kotlin.Unit;
import unnamed.DatePickerDialog;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickEffectHelper;
import kotlin.Pair;
import unnamed.SearchHistoryStore;

public final class AirplaneFragment extends BaseFragment {
    public SearchHistoryAdapter searchHistoryAdapter;
    
    /**
     * Set at construction from today's date in yyyy-MM-dd form; the date dialog later overwrites
     * it in the same form, which updateDateUI and showDatePickerDialog both parse back.
     */
    @NotNull
    public String selectedDate = getCurrentDate();
    
    /**
     * Default origin shown until a swap, history tap or city pick replaces it.
     */
    @NotNull
    public String startStation = "北京";
    
    @NotNull
    public String endStation = "上海";
    
    /**
     * One code serves both city pickers; onActivityResult tells them apart by the "hcpStation"
     * extra, not by the code.
     */
    public final int REQUEST_CODE = 1901;

    // Cache of views looked up by id in the fragment's root view
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Builds the history adapter whose tap callback copies the entry's start and end into the
     * station fields, leaving the date alone. The adapter must be assigned before
     * updateSearchHistory, which this method does first.
     */
    private final void setupSearchHistory() {
        // Kotlin Function1 form of the callback; invoke casts its argument to SearchHistory, so
        // any other type throws ClassCastException.
        final class HistoryClickLambda extends Lambda implements Function1 {
            public HistoryClickLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object history) {
                onHistoryClick((SearchHistory) history);
                return Unit.INSTANCE;
            }

            public final void onHistoryClick(@NotNull SearchHistory history) {
                AirplaneFragment.this.startStation = history.getStart();
                AirplaneFragment.this.endStation = history.getEnd();
                updateStationUI();
            }
        }
        searchHistoryAdapter = new SearchHistoryAdapter(new HistoryClickLambda());
        
        RecyclerView rvHistory = (RecyclerView) findCachedView(R.id.peex_elfhs_jznt_ghdwi);
        // Lays the history entries out in one horizontal row.
        rvHistory.setLayoutManager(new LinearLayoutManager(rvHistory.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvHistory.setAdapter(searchHistoryAdapter);
        updateSearchHistory();
    }

    private final void setupListeners() {
        ((ImageView) this.findCachedView(R.id.dvdg_drlhhmu_zbyph_shqp)).setOnClickListener(v -> {
            // Swaps the two stations through a temporary, then refreshes both labels.
            String start = this.startStation;
            this.startStation = this.endStation;
            this.endStation = start;
            updateStationUI();
        });
        ((TextView) this.findCachedView(R.id.ziygk_usjlzhb_ocvlp_uunluxt)).setOnClickListener(v -> {
            // Tags the request with "startStation"; onActivityResult fills the origin only when
            // this same value comes back under "hcpStation".
            Pair[] pairs = new Pair[]{ new Pair<>("hcpStation", "startStation") };
            startActivityForResult(IntentUtils.createIntent(requireActivity(), SelectCityActivity.class, pairs), REQUEST_CODE);
        });
        ((TextView) this.findCachedView(R.id.lniq_xijdfng_dpkxtu)).setOnClickListener(v -> {
            Pair[] pairs = new Pair[]{ new Pair<>("hcpStation", "endStation") };
            startActivityForResult(IntentUtils.createIntent(requireActivity(), SelectCityActivity.class, pairs), REQUEST_CODE);
        });
        ((TextView) this.findCachedView(R.id.vdfpz_xeqkj_netx)).setOnClickListener(v -> showDatePickerDialog());
        ((TextView) this.findCachedView(R.id.ndbn_carxf_uxvr_hfrknrf)).setOnClickListener(v -> performSearch());
        ((TextView) this.findCachedView(R.id.gbzvr_bokkw_llhlkk_xvqm)).setOnClickListener(v -> {
            // Clears the store and empties the adapter directly instead of reloading from the
            // store.
            SearchHistoryStore.INSTANCE.clearHistory();
            searchHistoryAdapter.setNewData(CollectionsKt.emptyList());
        });

        ClickEffectHelper.INSTANCE.setOnClick((ImageView) this.findCachedView(R.id.nrdvj_bxqo_ktvzdfy_wjij), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                // The web_type value is the only extra passed to TrainWebActivity; each web button
                // sends a different number.
                Pair[] pairs = new Pair[]{ new Pair<>("web_type", 1) };
                IntentUtils.startActivity(requireActivity(), TrainWebActivity.class, pairs);
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((ImageView) findCachedView(R.id.fsi_tygd_yoobgjn_muxtj), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                Pair[] pairs = new Pair[]{ new Pair<>("web_type", 2) };
                IntentUtils.startActivity(requireActivity(), TrainWebActivity.class, pairs);
            }
        });

        ClickEffectHelper.INSTANCE.setOnClick((LinearLayout) this.findCachedView(R.id.sunji_woym_fwxlt), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("zn_one");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((LinearLayout) this.findCachedView(R.id.rmsod_ztezd_zrifl), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("zn_two");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((LinearLayout) this.findCachedView(R.id.xsu_auzxuby_yuhyua_cvanif), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("zn_three");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((LinearLayout) this.findCachedView(R.id.ydj_kwtnil_zlbc), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("zn_four");
            }
        });

        ClickEffectHelper.INSTANCE.setOnClick((RelativeLayout) findCachedView(R.id.pqksg_qfsya_nquek), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("cjwt_one");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((RelativeLayout) findCachedView(R.id.xrys_ggjbo_ioqkdl_hmeft), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("cjwt_two");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((RelativeLayout) findCachedView(R.id.xmfo_cvbnwu_odnj_btbjti), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("cjwt_three");
            }
        });
        ClickEffectHelper.INSTANCE.setOnClick((RelativeLayout) findCachedView(R.id.emln_iwnc_ftdfl_ugovnu), new ClickEffectHelper.OnClickCallback() {
            @Override
            public void onClick() {
                openDetails("cjwt_four");
            }
        });
    }

    /**
     * Opens ZnDetailsActivity with the given key under "title"; each card passes its own key.
     */
    private void openDetails(String title) {
        Pair[] pairs = new Pair[]{ new Pair<>("title", title) };
        IntentUtils.startActivity(requireActivity(), ZnDetailsActivity.class, pairs);
    }

    /**
     * Uses the device's default locale and current time.
     */
    private final String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * Parses selectedDate, falling back to now if parse returns null, and writes it as "M月d日"
     * without leading zeros, so month 3 day 7 shows as "3月7日". A ParseException is rethrown
     * unchecked through rethrow.
     */
    private final void updateDateUI() {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar selectedCal = Calendar.getInstance(); 
            Date date = inputFormat.parse(this.selectedDate);
            if (date == null) {
                date = new Date();
            }
            selectedCal.setTime(date);

            SimpleDateFormat outputFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
            Calendar todayCal = Calendar.getInstance();
            String displayText;
            // Both year and day of year must match; day of year alone would also match the same
            // day in other years.
            if (selectedCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                selectedCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                displayText = outputFormat.format(selectedCal.getTime()) + " 今天";
            } else {
                displayText = outputFormat.format(selectedCal.getTime());
            }
            ((TextView) this.findCachedView(R.id.vdfpz_xeqkj_netx)).setText(displayText);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private final void updateStationUI() {
        ((TextView) this.findCachedView(R.id.ziygk_usjlzhb_ocvlp_uunluxt)).setText(this.startStation);
        ((TextView) this.findCachedView(R.id.lniq_xijdfng_dpkxtu)).setText(this.endStation);
    }
    
    /**
     * Replaces the adapter's data with the store's current list; needs searchHistoryAdapter
     * already assigned.
     */
    private final void updateSearchHistory() {
        searchHistoryAdapter.setNewData(SearchHistoryStore.INSTANCE.getHistory());
    }
    
    /**
     * Saves the current pair before opening the web screen and reloads the list so the new entry
     * is visible on return. Only web_type 3 is sent; the stations and date are not put in the
     * intent.
     */
    private final void performSearch() {
        SearchHistoryStore.INSTANCE.save(this.startStation, this.endStation);
        updateSearchHistory();

        Pair[] pairs = new Pair[]{ new Pair<>("web_type", 3) };
        IntentUtils.startActivity(this.requireActivity(), TrainWebActivity.class, pairs);
    }

    @SuppressLint("DefaultLocale")
    private final void showDatePickerDialog() {
        try {
            FragmentActivity activity = requireActivity();
            // Kotlin Function3 form of the date callback; each argument is read through
            // Number.intValue.
            final class DateSelectedLambda extends Lambda implements Function3 {
                public DateSelectedLambda() {
                    super(3);
                }

                @Override
                public Object invoke(Object year, Object month, Object dayOfMonth) {
                    onDateSelected(((Number) year).intValue(), ((Number) month).intValue(), ((Number) dayOfMonth).intValue());
                    return Unit.INSTANCE;
                }

                // The dialog reports the month 1-based, so it is formatted as is
                public final void onDateSelected(int year, int month, int dayOfMonth) {
                    // Zero padding keeps the yyyy-MM-dd shape that the parsers expect, so month 3
                    // and day 7 become "03" and "07".
                    AirplaneFragment.this.selectedDate = String.format("%04d-%02d-%02d",
                            Arrays.copyOf(new Object[]{year, month, dayOfMonth}, 3));
                    updateDateUI();
                }
            }
            // The dialog is shown first and then set to the current selection.
            DatePickerDialog dialog = new DatePickerDialog(activity, new DateSelectedLambda());
            dialog.show();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar selectedCal = Calendar.getInstance();
            Date date = dateFormat.parse(this.selectedDate);
            selectedCal.setTime(date == null ? new Date() : date);
            // Calendar.MONTH counts from 0, so the +1 matches the 1-based month the callback
            // returns; March is 2 in Calendar and is passed as 3.
            dialog.setDate(selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH) + 1, selectedCal.get(Calendar.DAY_OF_MONTH));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final void updateUI() {
        updateStationUI();
        updateDateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and cancelled picks leave the stations unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String hcpStation = data == null ? null : data.getStringExtra("hcpStation");
            String cityStation = data == null ? null : data.getStringExtra("cityStation");
            // Only the exact value "startStation" fills the origin; null or any other value sends
            // the city to the destination. A null city changes neither field, though the labels
            // are still redrawn.
            if ("startStation".equals(hcpStation)) {
                if (cityStation != null) {
                    startStation = cityStation;
                }
            } else if (cityStation != null) {
                endStation = cityStation;
            }
            updateStationUI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void initData() {
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Looks in the cache first, then in the root view, and stores only hits. It returns null when
     * there is no root view or the id is absent, and since misses are not cached a later call
     * tries again.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void initView() {
        setupListeners();
        setupSearchHistory();
        updateUI();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.zplwjgn_pggjah;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets a checked
        // exception leave without a throws clause. The RuntimeException return type lets callers
        // write throw rethrow(...) so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
