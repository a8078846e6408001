/*
 * Reuses VideoListActivity's list, error toast and click handling, but fills the list from a
 * keyword search; the KEYWORD extra becomes both the screen title and the query.
 */
package com.android.islamictube.activities;

import com.android.islamictube.fragments.discover.model.VideoListResponse;
import com.android.islamictube.retrofit.Retrofit2;

import rx.Observable;

public class CategoryVideoListActivity extends VideoListActivity {
  public enum Extra { KEYWORD }

  @Override
  protected Observable<VideoListResponse> getVideos() {
    String keyword = getIntent().getStringExtra(Extra.KEYWORD.name());
    setTitle(keyword);
    return Retrofit2.restApi().searchVideos("YOUR_API_KEY", keyword);
  }
}
