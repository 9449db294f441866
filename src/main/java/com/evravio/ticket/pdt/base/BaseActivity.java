package com.evravio.ticket.pdt.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initActivity(savedInstanceState);
    }

    public void initActivity(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData();
    }

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Nullable
    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }
}
