package com.evravio.ticket.pdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ImmersiveBar;
import unnamed.Metadata;
import unnamed.PreferenceCache;

@Metadata(
   mv = {1, 6, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\b\u0010\b\u001a\u00020\u0004H\u0014J\b\u0010\t\u001a\u00020\nH\u0016¨\u0006\u000b"},
   d2 = {"Lcom/evravio/ticket/pdt/activity/NewaDetailsActivity;", "Lcom/evravio/ticket/pdt/base/BaseActivity;", "()V", "initData", "", "initView", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "setLayoutId", "", "app_xiaomisdeRelease"}
)
public final class NewaDetailsActivity extends BaseActivity {
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public static final void onBackClick(NewaDetailsActivity this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.finish();
   }

   @Override
   public void onPause() {
      super.onPause();
      PreferenceCache.INSTANCE.put("isFirst", true);
      PreferenceCache.INSTANCE.put("isHomeFirst", true);
   }

   @Override
   public int setLayoutId() {
      return R.layout.gvho_ccpd;
   }

   @Override
   public void initView(@Nullable Bundle savedInstanceState) {
      RelativeLayout titleLayout = (RelativeLayout)this.findViewCached(R.id.uypi_taul_fkqvnkv_xbdhvgs);
      Intrinsics.checkNotNullExpressionValue(titleLayout, "uypi_taul_fkqvnkv_xbdhvgs");
      ImmersiveBar.INSTANCE.fitTitleBar(this, titleLayout);
      ImmersiveBar.INSTANCE.setStatusBarTextDark(this, false);
      String title = this.getIntent().getStringExtra("title");
      if (StringsKt.equals(title, "zx_one", false)) {
         ((ImageView)this.findViewCached(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).setImageResource(R.mipmap.mmulsf_rojwwut);
      } else if (StringsKt.equals(title, "zx_two", false)) {
         ((ImageView)this.findViewCached(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).setImageResource(R.mipmap.pufb_vdshr);
      } else if (StringsKt.equals(title, "zx_three", false)) {
         ((ImageView)this.findViewCached(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).setImageResource(R.mipmap.lpppmh_brub);
      } else if (StringsKt.equals(title, "zx_four", false)) {
         ((ImageView)this.findViewCached(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).setImageResource(R.mipmap.hyarkg_txoq_iszg);
      } else {
         ((ImageView)this.findViewCached(R.id.vhe_fjfzpxi_zyekzdl_uxsxg)).setImageResource(R.mipmap.mmulsf_rojwwut);
      }

      ((ImageView)this.findViewCached(R.id.osd_jgqe_xdegu_frqpwln)).setOnClickListener(view -> onBackClick(this, view));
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
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }
}
