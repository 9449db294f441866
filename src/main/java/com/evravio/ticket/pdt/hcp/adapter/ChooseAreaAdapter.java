/*
 * Binds AddressManagerBean rows into a city list grouped by the first letter of each pinyin.
 * convert always sets the city name. It shows a letter header and divider on a row when that row's
 * first letter differs from the previous item's, and it shows the province only when it differs
 * from the city. initLetter fills letterIndexes, mapping each letter to the addressList index
 * where its run starts. getLetterPosition reads that map.
 */
package com.evravio.ticket.pdt.hcp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.hcp.bean.AddressManagerBean;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.PinyinUtil;

public final class ChooseAreaAdapter extends BaseQuickAdapter<AddressManagerBean, BaseViewHolder> {
    @NotNull
    public final List<AddressManagerBean> addressList;
    @NotNull
    public final HashMap<String, Integer> letterIndexes = new HashMap<>();

    public ChooseAreaAdapter(@NotNull List<AddressManagerBean> list) {
        super(R.layout.seuto_pdnh);
        this.addressList = list;
    }

    public final int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        // Returns -1 for a letter never recorded, which includes every letter before initLetter
        // has run.
        return position == null ? -1 : position;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull AddressManagerBean item) {
        baseViewHolder.setText(R.id.bknbh_hwhhg_dqca, item.getCity());
        int layoutPosition = baseViewHolder.getLayoutPosition();
        // Layout positions are one ahead of addressList indices: position 1 is index 0, so
        // position p's previous item is at index p-2. The first item always gets a visible header,
        // and position 0 is never styled here.
        if (layoutPosition == 1) {
            baseViewHolder.<TextView>getView(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc).setVisibility(View.VISIBLE);
            baseViewHolder.<View>getView(R.id.fztq_pjaocj_bqyxw_rsztxk).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc, PinyinUtil.INSTANCE.getFirstLetter(item.getPinyin()));
        }
        if (layoutPosition >= 2) {
            // Show the letter header only where the first letter changes
            String previousLetter = PinyinUtil.INSTANCE.getFirstLetter(addressList.get(layoutPosition - 2).getPinyin());
            String letter = PinyinUtil.INSTANCE.getFirstLetter(item.getPinyin());
            if (!TextUtils.equals(letter, previousLetter)) {
                baseViewHolder.<TextView>getView(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc).setVisibility(View.VISIBLE);
                baseViewHolder.<View>getView(R.id.fztq_pjaocj_bqyxw_rsztxk).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc, letter);
            } else {
                // Both branches set visibility explicitly because recycled holders may still carry
                // a header shown for an earlier row.
                baseViewHolder.<TextView>getView(R.id.pkvbe_dtvjq_juvsqyf_ytcpkc).setVisibility(View.GONE);
                baseViewHolder.<View>getView(R.id.fztq_pjaocj_bqyxw_rsztxk).setVisibility(View.GONE);
            }
        }
        // The equality check is null-safe. A row whose province equals its city, including both
        // null, hides the province view.
        if (!Intrinsics.areEqual(item.getCity(), item.getProvince())) {
            baseViewHolder.setVisible(R.id.bnwi_ratvjvo_nopupmo_rqgzk, true);
            baseViewHolder.setText(R.id.bnwi_ratvjvo_nopupmo_rqgzk, item.getProvince());
        } else {
            baseViewHolder.setVisible(R.id.bnwi_ratvjvo_nopupmo_rqgzk, false);
        }
    }

    // Records the first position of every first letter in the list
    public final void initLetter() {
        if (!this.addressList.isEmpty()) {
            int i = 0;
            int size = this.addressList.size();
            while (i < size) {
                String letter = PinyinUtil.INSTANCE.getFirstLetter(this.addressList.get(i).getPinyin());
                // Example: first letters A, A, B give {A: 0, B: 2}. If a letter appears in two
                // separate runs, put overwrites, so the later run's start wins. Entries are never
                // removed, so calling this again after the list changes leaves stale letters in
                // the map.
                String previousLetter = i >= 1 ? PinyinUtil.INSTANCE.getFirstLetter(addressList.get(i - 1).getPinyin()) : "";
                if (!TextUtils.equals(letter, previousLetter)) {
                    this.letterIndexes.put(letter, i);
                }
                i++;
            }
        }
    }

    @NotNull
    public final List<AddressManagerBean> getList() {
        return addressList;
    }
}
