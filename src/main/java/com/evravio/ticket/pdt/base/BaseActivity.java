package com.evravio.ticket.pdt.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Nullable2;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initActivity(savedInstanceState);
    }

    public void initActivity(@Nullable2 Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData();
    }

    public abstract int setLayoutId();

    public abstract void initView(@Nullable2 Bundle savedInstanceState);

    public abstract void initData();

    @Nullable2
    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }
}
