/*
 * Lists the whole watch history, most recent first, with watch counts, and opens a detail fragment
 * for a tapped entry. getStreamStatistics emits at once and again after every recorded view. The
 * list therefore refreshes while it is open, including after a video is viewed from here.
 */
package com.android.islamictube.local.history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.islamictube.fragments.discover.adapter.MostPlayedAdapter;
import com.android.islamictube.util.NavigationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class HistoryActivity extends AppCompatActivity implements MostPlayedAdapter.Listener {
  private final MostPlayedAdapter adapter = new MostPlayedAdapter(this);
  private Disposable disposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RecyclerView recyclerView = new RecyclerView(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    setContentView(recyclerView);

    disposable = new HistoryRecordManager(this).getStreamStatistics()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(adapter::setItems);
  }

  @Override
  protected void onDestroy() {
    // Ends the subscription so views recorded later no longer reach this adapter.
    disposable.dispose();
    super.onDestroy();
  }

  @Override
  public void onVideoClicked(int position) {
    // The entry becomes a StreamInfoItem again, so the detail screen records another view of the
    // same URL.
    StreamInfoItem infoItem = adapter.getItem(position).toStreamInfoItem();
    NavigationHelper.openVideoDetailFragment(infoItem, getSupportFragmentManager(),
        infoItem.getServiceId(), infoItem.getUrl(), infoItem.getName());
  }
}
