/*
 * Holds the background color a native ad view is painted with; the builder only returns a style
 * with that fixed color.
 */
package com.android.islamictube.adsmanager.nativead;

/** A light amber background sets the ad apart from the content. */
public class NativeAdStyle {
  final int backgroundColor = 0xFFFFF3E0;

  public static class Builder {
    public NativeAdStyle build() {
      return new NativeAdStyle();
    }
  }
}
