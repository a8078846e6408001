/*
 * Lists video titles from the YouTube API and opens a detail fragment for the tapped one. onCreate
 * builds the list, then asks getVideos for a request. By default getVideos reads CATEGORY_NAME and
 * CATEGORY_ID from the intent and the region from preferences, and subclasses override it to query
 * differently. The response is fetched on an io thread and delivered on the main thread into the
 * adapter, and the subscription is dropped in onDestroy.
 */
package com.android.islamictube.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.islamictube.R;
import com.android.islamictube.fragments.discover.adapter.TopVideoAdapter;
import com.android.islamictube.fragments.discover.model.VideoListResponse;
import com.android.islamictube.retrofit.Retrofit2;
import com.android.islamictube.util.NavigationHelper;

import java.util.Locale;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import rx.Observable;
import rx.Subscription;

public class VideoListActivity extends AppCompatActivity implements TopVideoAdapter.Listener {
  /**
   * Both extras are strings; CATEGORY_ID holds a number as text, such as "27", and getVideos
   * parses it.
   */
  public enum Extra { CATEGORY_ID, CATEGORY_NAME }

  private final TopVideoAdapter adapter = new TopVideoAdapter(this);
  private Subscription subscription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RecyclerView recyclerView = new RecyclerView(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    setContentView(recyclerView);

    // getVideos runs after setContentView, so the title it sets applies; any failure, whatever its
    // cause, ends in the same short toast and leaves the list empty.
    subscription = getVideos().compose(Retrofit2.applySchedulers())
        .subscribe(response -> adapter.setItems(response.getItems()),
            exception -> Toast.makeText(this, R.string.msg_reached_limit_data_used, Toast.LENGTH_SHORT).show());
  }

  @Override
  protected void onDestroy() {
    // Stops delivery so a response arriving after destroy never reaches the adapter.
    subscription.unsubscribe();
    super.onDestroy();
  }

  protected Observable<VideoListResponse> getVideos() {
    setTitle(getIntent().getStringExtra(Extra.CATEGORY_NAME.name()));
    // A code saved under country_code wins; otherwise the device locale's country, e.g. "US", is
    // sent as regionCode.
    String countryCode = PreferenceManager.getDefaultSharedPreferences(this).getString("country_code",
        Locale.getDefault().getCountry());
    int categoryId = Integer.parseInt(getIntent().getStringExtra(Extra.CATEGORY_ID.name()));
    return Retrofit2.restApi().getVideosByCategory("YOUR_API_KEY", countryCode, categoryId);
  }

  @Override
  public void onVideoClicked(int position) {
    VideoListResponse.Item item = adapter.getItem(position);
    StreamInfoItem info = new StreamInfoItem(0, "https://www.youtube.com/watch?v=" + item.getId(), item.getSnippet().getTitle(), StreamType.VIDEO_STREAM);
    info.setThumbnailUrl(item.getSnippet().getThumbnails().getThumbnailUrl());

    NavigationHelper.openVideoDetailFragment(info, getSupportFragmentManager(), info.getServiceId(),
        info.getUrl(), info.getName());
  }
}
