package com.evravio.ticket.pdt.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseActivity;
import com.evravio.ticket.pdt.fragment.AirplaneFragment;
import com.evravio.ticket.pdt.fragment.NewsFragment;
import com.evravio.ticket.pdt.hcp.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/** The launcher: the main screen with the ticket search and the news tab. */
public final class SplashActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AirplaneFragment());
        fragments.add(new NewsFragment());
        ((ViewPager2) findViewCached(R.id.splash_pager)).setAdapter(new BaseFragmentAdapter(this, getSupportFragmentManager(), fragments));
    }

    @Override
    public void initData() {
    }
}
