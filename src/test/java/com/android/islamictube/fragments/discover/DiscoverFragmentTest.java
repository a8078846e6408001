/*
 * Robolectric tests of the start screen and the screens it opens, run against a local HTTP server
 * that answers the API from a stub file. Each test starts the server and points api.url at it
 * before launching MainActivity, so every later Retrofit2.restApi call reaches it. Helpers launch
 * the activity, wait for background work by polling while idling the main looper, find the first
 * pager page and follow the next started activity into its list. The tests cover top pages, API
 * failure, categories, history and ads.
 */
package com.android.islamictube.fragments.discover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.islamictube.R;
import com.android.islamictube.activities.CategoryListActivity;
import com.android.islamictube.activities.CategoryVideoListActivity;
import com.android.islamictube.activities.MainActivity;
import com.android.islamictube.activities.VideoListActivity;
import com.android.islamictube.fragments.detail.VideoDetailFragment;
import com.android.islamictube.fragments.discover.adapter.MostPlayedAdapter;
import com.android.islamictube.fragments.discover.adapter.TopVideoAdapter;
import com.android.islamictube.local.history.HistoryActivity;
import com.android.islamictube.local.history.HistoryRecordManager;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import youtube.YouTubeDataApi;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
  private HttpServer api;

  @Before
  public void startApi() throws Exception {
    api = YouTubeDataApi.start("stubs/youtube/videos.tsv");
    // Must be set before any activity builds its client; restApi reads it on every call.
    System.setProperty("api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
  }

  @After
  public void stopApi() {
    api.stop(0);
  }

  private static void idleUntil(BooleanSupplier done) throws Exception {
    // Up to 500 rounds of 10 ms, about five seconds: io work runs on real threads, and each round
    // lets the main-thread deliveries it posted run.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    // Fails the test if the condition never came true in time.
    assertTrue(done.getAsBoolean());
  }

  static DiscoverFragment launch() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Runs the pending fragment transaction so DiscoverFragment is in place under the content id.
    shadowOf(getMainLooper()).idle();
    return (DiscoverFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  static TopFragment firstPage(DiscoverFragment discover) throws Exception {
    TopFragment page = (TopFragment) discover.getChildFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    idleUntil(() -> page.recyclerView.getAdapter().getItemCount() > 0);
    return page;
  }

  private static RecyclerView.Adapter<?> started(Activity from, Class<? extends Activity> type, String extra, String value) {
    // Checks the intent's target and string extra, then starts that activity from the same intent;
    // its content view is the RecyclerView it set, child 0 of the content frame.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    assertEquals(value, intent.getStringExtra(extra));
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    return ((RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
  }

  @Test
  public void topPageShowsTwentyVideosOfItsCategoryAndCountryAndItsTitleOpensAll() throws Exception {
    TopFragment page = firstPage(launch());
    TopVideoAdapter videos = (TopVideoAdapter) page.recyclerView.getAdapter();
    assertEquals("Education", page.categoryName.getText().toString());
    // The page shows twenty of the stub's videos, while the full list, opened from the title with
    // category id 27, shows 24.
    assertEquals(20, videos.getItemCount());
    assertEquals("edu01", videos.getItem(0).getId());
    assertEquals("edu20", videos.getItem(19).getId());
    assertEquals(View.GONE, page.progressBar.getVisibility());

    page.categoryName.performClick();
    RecyclerView.Adapter<?> all = started(page.getActivity(), VideoListActivity.class, "CATEGORY_ID", "27");
    idleUntil(() -> all.getItemCount() == 24);
  }

  @Test
  public void topPageToastsWhenTheApiFails() throws Exception {
    // With the server gone the request fails, so the error path toasts.
    api.stop(0);
    launch();
    idleUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_reached_limit_data_used),
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void startShowsTopPagesAndSixCategoriesThatOpenTheirSearch() throws Exception {
    DiscoverFragment discover = launch();
    assertEquals(4, discover.viewPager.getAdapter().getCount());
    // The start screen shows six categories; the full list opened from more_categories shows all
    // eight.
    assertEquals(6, discover.recyclerViewCategories.getAdapter().getItemCount());
    discover.recyclerViewCategories.getChildAt(0).performClick();
    // The first category's text is the search keyword, and the search answer holds four videos.
    RecyclerView.Adapter<?> found = started(discover.getActivity(), CategoryVideoListActivity.class, "KEYWORD", "Quran");
    idleUntil(() -> found.getItemCount() == 4);

    discover.getView().findViewById(R.id.more_categories).performClick();
    assertEquals(8, started(discover.getActivity(), CategoryListActivity.class, null, null).getItemCount());
  }

  @Test
  public void openedVideosFillMostPlayedAndTheHistory() throws Exception {
    DiscoverFragment discover = launch();
    // History starts empty, so its header is hidden.
    idleUntil(() -> discover.historyHeader.getVisibility() == View.GONE);
    firstPage(discover).recyclerView.getChildAt(0).performClick();
    shadowOf(getMainLooper()).idle();
    // Tapping a video put the detail fragment over the content area, which recorded the view.
    assertTrue(discover.getFragmentManager().findFragmentById(android.R.id.content) instanceof VideoDetailFragment);
    MostPlayedAdapter mostPlayed = (MostPlayedAdapter) discover.recyclerViewMostPlayed.getAdapter();
    idleUntil(() -> mostPlayed.getItemCount() == 1 && discover.historyContent.getVisibility() == View.VISIBLE);

    // v0 twice, v1 to v20 once, then a live stream twice: the live stream and the oldest video drop out.
    HistoryRecordManager manager = new HistoryRecordManager(RuntimeEnvironment.getApplication());
    for (int i = 0; i < 24; i++) {
      boolean live = i > 21;
      // blockingAwait finishes each write before the next. Index i gives v(i-1) with 0 as the
      // floor, so i 0 and 1 both give v0 and i 21 gives v20.
      manager.onViewed(new StreamInfoItem(0, live ? "live" : "v" + Math.max(0, i - 1), "",
          live ? StreamType.LIVE_STREAM : StreamType.VIDEO_STREAM)).blockingAwait();
    }
    // Every recorded view signals the shared processor, so the fragment's list refreshes without a
    // relaunch.
    idleUntil(() -> mostPlayed.getItemCount() == 20 && mostPlayed.getItem(0).url.equals("v0"));

    discover.getView().findViewById(R.id.more_most_played).performClick();
    RecyclerView.Adapter<?> history = started(discover.getActivity(), HistoryActivity.class, null, null);
    // One row per URL: the tapped video, v0 to v20 and live make 1 + 21 + 1 = 23, all shown by the
    // history screen.
    idleUntil(() -> history.getItemCount() == 23);
  }

  @Test
  public void adsFillBothSlotsOnlyWithANetwork() {
    DiscoverFragment discover = launch();
    // Online, both slots are filled: the top one is visible and the bottom one holds the ad's
    // text.
    assertEquals(View.VISIBLE, discover.nativeAdViewTop.getVisibility());
    assertTrue(discover.nativeAdViewBottom.getText().toString().startsWith("Stand-in ad"));

    // With no active network AppUtils reports false, so a newly launched screen requests no ad.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    DiscoverFragment offline = launch();
    assertEquals(View.GONE, offline.nativeAdViewTop.getVisibility());
  }
}
