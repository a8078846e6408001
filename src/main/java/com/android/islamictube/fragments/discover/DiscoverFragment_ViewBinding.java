/*
 * Connects a discover fragment to its inflated layout: nine views are assigned to its fields, and
 * two more get click listeners that call onMoreCategories and onMoreMostPlayed. unbind reverses
 * all of it. It may run only once, since it clears the target before anything else and a second
 * call throws.
 */
package com.android.islamictube.fragments.discover;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.islamictube.R;
import com.android.islamictube.adsmanager.nativead.NativeAdView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, since the fragment has
   * no fields for them.
   */
  private View moreCategoriesView;
  private View moreMostPlayedView;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
    target.recyclerViewCategories = Utils.findRequiredViewAsType(source, R.id.recycler_view_categories, "field 'recyclerViewCategories'", RecyclerView.class);
    target.recyclerViewMostPlayed = Utils.findRequiredViewAsType(source, R.id.recycler_view_most_played, "field 'recyclerViewMostPlayed'", RecyclerView.class);
    target.emptyMostPlayed = Utils.findRequiredViewAsType(source, R.id.empty_most_played, "field 'emptyMostPlayed'", TextView.class);
    target.historyHeader = Utils.findRequiredView(source, R.id.history_header, "field 'historyHeader'");
    target.historyContent = Utils.findRequiredView(source, R.id.history_content, "field 'historyContent'");
    target.nativeAdViewTop = Utils.findRequiredViewAsType(source, R.id.template_view_top, "field 'nativeAdViewTop'", NativeAdView.class);
    target.nativeAdViewBottom = Utils.findRequiredViewAsType(source, R.id.template_view_bottom, "field 'nativeAdViewBottom'", NativeAdView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.more_categories, "method 'onMoreCategories'");
    moreCategoriesView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreCategories();
      }
    });
    // The second clickable view is found and wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.more_most_played, "method 'onMoreMostPlayed'");
    moreMostPlayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMostPlayed();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Clearing target first makes any later unbind fail at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.recyclerViewCategories = null;
    target.recyclerViewMostPlayed = null;
    target.emptyMostPlayed = null;
    target.historyHeader = null;
    target.historyContent = null;
    target.nativeAdViewTop = null;
    target.nativeAdViewBottom = null;

    // Removing the listeners means the views stop holding the fragment after unbind.
    moreCategoriesView.setOnClickListener(null);
    moreCategoriesView = null;
    moreMostPlayedView.setOnClickListener(null);
    moreMostPlayedView = null;
  }
}
