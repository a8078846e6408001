/*
 * Shows a loaded native ad as three lines of plain text (headline, body, call to action) and keeps
 * the ad so it can be destroyed with the view.
 */
package com.android.islamictube.adsmanager.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdView extends TextView {
  private UnifiedNativeAd nativeAd;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setStyles(NativeAdStyle styles) {
    setBackgroundColor(styles.backgroundColor);
  }

  public void setNativeAd(UnifiedNativeAd nativeAd) {
    this.nativeAd = nativeAd;
    setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody() + "\n" + nativeAd.getCallToAction());
  }

  public void destroyNativeAd() {
    // Clearing the reference makes a second call do nothing.
    if (nativeAd != null) nativeAd.destroy();
    nativeAd = null;
  }
}
