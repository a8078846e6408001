/*
 * Binds three views of a detail fragment's layout onto the fragment's fields and clears them again
 * on unbind. The constructor must run on the inflated layout before those fields are read. unbind
 * clears the target first, so a second call throws IllegalStateException instead of nulling the
 * fields twice.
 */
package com.android.islamictube.fragments.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.islamictube.R;
import com.android.islamictube.adsmanager.nativead.NativeAdView;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    target.videoNotAvailable = Utils.findRequiredViewAsType(source, R.id.video_not_available, "field 'videoNotAvailable'", ImageView.class);
    // loadingPanel is bound as a plain View, so no type check is made on it.
    target.loadingPanel = Utils.findRequiredView(source, R.id.loading_panel, "field 'loadingPanel'");
    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.template_view, "field 'nativeAdView'", NativeAdView.class);
  }

  @Override
  public void unbind() {
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoNotAvailable = null;
    target.loadingPanel = null;
    target.nativeAdView = null;
  }
}
