/*
 * A fragment that inflates the layout from setLayoutResId and, in initView, hands its title bar
 * view to ImmersiveBar.fitTitleBar. View lookups go through findCachedView, which memoizes each
 * found view by id in cachedViews. onDestroyView empties that map, so a recreated view hierarchy
 * never gets views from the old one.
 */
package com.evravio.ticket.pdt.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import unnamed.ImmersiveBar;

public final class NewsFragment extends BaseFragment {
    @NotNull
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void initData() {}

    @Override
    public void initView() {
        // The cast requires the view under this id to be a RelativeLayout; any other view type
        // throws a ClassCastException here.
        ImmersiveBar.INSTANCE.fitTitleBar(requireActivity(), (RelativeLayout) findCachedView(R.id.dvl_iznkv_oxsbae));
    }

    // Looks the view up once and keeps it for later calls
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View cached = cachedViews.get(id);
        if (cached != null) {
            return cached;
        }
        View view = getView();
        // Misses, whether from a missing root view or an unknown id, are not stored, so a later
        // call tries the lookup again.
        if (view == null) {
            return null;
        }
        View found = view.findViewById(id);
        if (found == null) {
            return null;
        }
        cachedViews.put(id, found);
        return found;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.ynfvshu_lqrxuum_bgcyfm;
    }

    @Override
    public void clearViewCache() {
        cachedViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass has torn the view down, so the next
        // findCachedView call starts from an empty map.
        clearViewCache();
    }
}
