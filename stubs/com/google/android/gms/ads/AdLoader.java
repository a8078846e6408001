// Stand-in for the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
  private final Builder builder;

  private AdLoader(Builder builder) {
    this.builder = builder;
  }

  /**
   * Both listeners are called at once with a fixed ad, and loading never fails, unlike the SDK,
   * which fetches an ad over the network asynchronously.
   */
  public void loadAd(AdRequest request) {
    builder.adLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Stand-in ad",
        "No ad server is reached for " + builder.adUnitId, "Open"));
    builder.adListener.onAdLoaded();
  }

  public static class Builder {
    private final String adUnitId;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private AdListener adListener = new AdListener() {
    };

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
      adLoadedListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
