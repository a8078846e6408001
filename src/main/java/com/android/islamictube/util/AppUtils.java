/*
 * Decides from the current connectivity state whether an ad should be requested.
 */
package com.android.islamictube.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.function.Consumer;

public class AppUtils {
  /** Ads are shown only while a network is connected. */
  public static void displayAd(Context context, Consumer<Boolean> callback) {
    NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    // No active network gives false, and so does one that exists but isn't connected.
    callback.accept(network != null && network.isConnected());
  }
}
