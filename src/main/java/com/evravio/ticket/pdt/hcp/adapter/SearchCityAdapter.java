package com.evravio.ticket.pdt.hcp.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.hcp.bean.AddressManagerBean;

public final class SearchCityAdapter extends BaseQuickAdapter<AddressManagerBean, BaseViewHolder> {
    private String searchText = "";

    public SearchCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressManagerBean item) {
        SpannableString city = new SpannableString(item.getCity());
        int start = TextUtils.isEmpty(searchText) ? -1 : item.getCity().indexOf(searchText);
        if (start >= 0) {
            city.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.search_bar)),
                    start, start + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.search_city_name, city);
        holder.setText(R.id.search_city_province, item.getProvince());
    }
}
