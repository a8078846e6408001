/*
 * Shows history entries as text rows built from R.string.title_views with the title and watch
 * count, and passes row clicks to the listener by position.
 */
package com.android.islamictube.fragments.discover.adapter;

import com.android.islamictube.R;
import com.android.islamictube.database.stream.StreamStatisticsEntry;

public class MostPlayedAdapter extends TextRowAdapter<StreamStatisticsEntry> {
  public interface Listener {
    void onVideoClicked(int position);
  }

  public MostPlayedAdapter(Listener listener) {
    super(listener::onVideoClicked,
        (context, entry) -> context.getString(R.string.title_views, entry.title, entry.watchCount));
  }
}
