/*
 * Shows YouTube API results by snippet title, one row each, and reports the tapped position to the
 * listener.
 */
package com.android.islamictube.fragments.discover.adapter;

import com.android.islamictube.fragments.discover.model.VideoListResponse;

public class TopVideoAdapter extends TextRowAdapter<VideoListResponse.Item> {
  public interface Listener {
    void onVideoClicked(int position);
  }

  public TopVideoAdapter(Listener listener) {
    super(listener::onVideoClicked, (context, item) -> item.getSnippet().getTitle());
  }
}
