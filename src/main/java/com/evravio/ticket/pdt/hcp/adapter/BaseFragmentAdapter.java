package com.evravio.ticket.pdt.hcp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class BaseFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public BaseFragmentAdapter(FragmentActivity activity, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, activity.getLifecycle());
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
