package com.evravio.ticket.pdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.AppUtils;
import unnamed.ImmersiveBar;
import unnamed.Metadata;
import unnamed.PreferenceCache;

@Metadata(
   mv = {1, 6, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\b\u0010\b\u001a\u00020\u0004H\u0014J\b\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\u0004H\u0002J\b\u0010\f\u001a\u00020\u0004H\u0002¨\u0006\r"},
   d2 = {"Lcom/evravio/ticket/pdt/activity/AboutUsActivity;", "Lcom/evravio/ticket/pdt/base/BaseActivity;", "()V", "initData", "", "initView", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "setLayoutId", "", "setupClickListeners", "setupStatusBar", "app_xiaomisdeRelease"}
)
public final class AboutUsActivity extends BaseActivity {
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private final void setupClickListeners() {
      ((ImageView)this.findViewCached(R.id.xrxll_npvuyz_nwqikeg_dnvfy)).setOnClickListener(view -> onBackClick(this, view));
   }

   private final void setupStatusBar() {
      RelativeLayout titleLayout = (RelativeLayout)this.findViewCached(R.id.ucn_fakr_cppfvqb_xavnqu);
      Intrinsics.checkNotNullExpressionValue(titleLayout, "ucn_fakr_cppfvqb_xavnqu");
      ImmersiveBar.INSTANCE.fitTitleBar(this, titleLayout);
      ImmersiveBar.INSTANCE.setStatusBarTextDark(this, true);
   }

   public static final void onBackClick(AboutUsActivity this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.finish();
   }

   @Override
   public void onPause() {
      super.onPause();
      PreferenceCache.INSTANCE.put("isFirst", true);
      PreferenceCache.INSTANCE.put("isMineFirst", true);
   }

   @Override
   public int setLayoutId() {
      return R.layout.kjgbhau_dskyl_ognbbn;
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState) {
      this.setupStatusBar();
      this.setupClickListeners();
   }

   // Looks up a view by id, caching it once found.
   @Override
   @Nullable
   public View findViewCached(int id) {
      Map<Integer, View> viewCache = this.viewCache;
      View view = viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            view = null;
         } else {
            viewCache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public void initData() {
      ((TextView)this.findViewCached(R.id.kbklm_mihq_bbkf)).setText("关于我们");
      ((TextView)this.findViewCached(R.id.wbvv_xeok_qvxz)).setText("V" + AppUtils.getVersionName());
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }
}
