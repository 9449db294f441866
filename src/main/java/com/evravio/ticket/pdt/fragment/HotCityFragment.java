package com.evravio.ticket.pdt.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The hot cities at the top of the city picker. A tap returns the city as a row of the city list
 * does.
 */
public final class HotCityFragment extends BaseFragment {

    @Override
    public void initView() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_city,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.hot_cities)))) {
            @Override
            protected void convert(BaseViewHolder holder, String city) {
                holder.setText(R.id.hot_city_name, city);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> pickCity(adapter.getItem(position)));
        RecyclerView hotCityList = (RecyclerView) findCachedView(R.id.hot_city_list);
        hotCityList.setLayoutManager(new GridLayoutManager(hotCityList.getContext(), 4));
        hotCityList.setAdapter(adapter);
    }

    private void pickCity(String city) {
        FragmentActivity activity = requireActivity();
        Intent intent = new Intent();
        if ("startStation".equals(activity.getIntent().getStringExtra("hcpStation"))) {
            intent.putExtra("hcpStation", "startStation");
        } else {
            intent.putExtra("hcpStation", "endStation");
        }
        intent.putExtra("cityStation", city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_hot_city;
    }
}
