package com.evravio.ticket.pdt.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseActivity;

import org.jetbrains.annotations.Nullable;
import unnamed.ImmersiveBar;

/** A guide page: the image for the extra title (zn_one to zn_four, cjwt_one to cjwt_four; else zn_one's). */
public final class ZnDetailsActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_zn_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImmersiveBar.INSTANCE.fitTitleBar(this, findViewCached(R.id.zn_details_title));
        ImmersiveBar.INSTANCE.setStatusBarTextDark(this, false);
        String title = getIntent().getStringExtra("title");
        int image = R.mipmap.img_zn_one;
        if ("zn_two".equals(title)) {
            image = R.mipmap.img_zn_two;
        } else if ("zn_three".equals(title)) {
            image = R.mipmap.img_zn_three;
        } else if ("zn_four".equals(title)) {
            image = R.mipmap.img_zn_four;
        } else if ("cjwt_one".equals(title)) {
            image = R.mipmap.img_cjwt_one;
        } else if ("cjwt_two".equals(title)) {
            image = R.mipmap.img_cjwt_two;
        } else if ("cjwt_three".equals(title)) {
            image = R.mipmap.img_cjwt_three;
        } else if ("cjwt_four".equals(title)) {
            image = R.mipmap.img_cjwt_four;
        }
        ((ImageView) findViewCached(R.id.zn_details_image)).setImageResource(image);
        findViewCached(R.id.zn_details_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }
}
