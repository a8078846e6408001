/*
 * Opens the video detail screen.
 */
package com.android.islamictube.util;

import androidx.fragment.app.FragmentManager;

import com.android.islamictube.fragments.detail.VideoDetailFragment;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class NavigationHelper {
  public static void openVideoDetailFragment(StreamInfoItem item, FragmentManager fragmentManager,
                       int serviceId, String url, String name) {
    // Added over whatever fills the content area and put on the back stack, so Back removes the
    // detail and shows the screen beneath again.
    fragmentManager.beginTransaction()
        .add(android.R.id.content, VideoDetailFragment.getInstance(item))
        .addToBackStack(null)
        .commit();
  }
}
