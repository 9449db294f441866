package com.evravio.ticket.pdt.hcp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.hcp.bean.SearchHistory;

import kotlin.jvm.functions.Function1;

public final class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter(Function1<? super SearchHistory, ?> onHistoryClick) {
        super(R.layout.item_search_history);
        setOnItemClickListener((adapter, view, position) -> onHistoryClick.invoke(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistory item) {
        holder.setText(R.id.search_history_text, item.getStart() + " - " + item.getEnd());
    }
}
