/*
 * Builds the discover screen: a paged strip of top sections with a dot indicator, a three-column
 * grid of video categories, a horizontal list of the user's most-played videos, and two native ad
 * slots. onCreate makes the adapters and the history manager, onCreateView inflates and binds the
 * views, and initViews joins them, starts the history query and asks whether ads may show. History
 * lists are pulled one at a time through databaseSubscription, which onDestroyView cancels along
 * with the ads. Taps on categories or videos start other screens.
 */
package com.android.islamictube.fragments.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.islamictube.R;
import com.android.islamictube.activities.CategoryListActivity;
import com.android.islamictube.activities.CategoryVideoListActivity;
import com.android.islamictube.adsmanager.nativead.NativeAdStyle;
import com.android.islamictube.adsmanager.nativead.NativeAdView;
import com.android.islamictube.base.BaseFragment;
import com.android.islamictube.database.stream.StreamStatisticsEntry;
import com.android.islamictube.entity.VideoCategory;
import com.android.islamictube.fragments.discover.adapter.MostPlayedAdapter;
import com.android.islamictube.fragments.discover.adapter.TopViewPagerAdapter;
import com.android.islamictube.fragments.discover.adapter.VideoCategoryAdapter;
import com.android.islamictube.local.history.HistoryActivity;
import com.android.islamictube.local.history.HistoryRecordManager;
import com.android.islamictube.util.AppUtils;
import com.android.islamictube.util.NavigationHelper;
import com.annimon.stream.Stream;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class DiscoverFragment extends BaseFragment implements VideoCategoryAdapter.Listener,
        MostPlayedAdapter.Listener {

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.indicator)
  DotsIndicator indicator;

  @BindView(R.id.recycler_view_categories)
  RecyclerView recyclerViewCategories;

  @BindView(R.id.recycler_view_most_played)
  RecyclerView recyclerViewMostPlayed;

  @BindView(R.id.empty_most_played)
  TextView emptyMostPlayed;

  @BindView(R.id.history_header)
  View historyHeader;

  @BindView(R.id.history_content)
  View historyContent;

  @BindView(R.id.template_view_top)
  NativeAdView nativeAdViewTop;

  @BindView(R.id.template_view_bottom)
  NativeAdView nativeAdViewBottom;

  /**
   * The adapters are made in onCreate, before any view exists, and are attached to the views in
   * initViews.
   */
  private TopViewPagerAdapter topViewPagerAdapter;

  private VideoCategoryAdapter videoCategoryAdapter;

  private MostPlayedAdapter mostPlayedAdapter;

  private HistoryRecordManager recordManager;

  /**
   * Held so each new history list can be requested one at a time and so onDestroyView can cancel
   * the query. It is null before subscribing and after onDestroyView.
   */
  private Subscription databaseSubscription;

  public static DiscoverFragment getInstance() {
    return new DiscoverFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    topViewPagerAdapter = new TopViewPagerAdapter(getChildFragmentManager());
    videoCategoryAdapter = new VideoCategoryAdapter(this);
    mostPlayedAdapter = new MostPlayedAdapter(this);
    // The record manager outlives the views: it is created here and dropped only in onDestroy.
    recordManager = new HistoryRecordManager(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.discover_fragment, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    super.initViews(rootView, savedInstanceState);

    // Keeps two pages on each side of the current one alive, so swiping between nearby top
    // sections doesn't rebuild them.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(topViewPagerAdapter);

    // The dots only show the position, and pages change only by swiping.
    indicator.setDotsClickable(false);
    indicator.setViewPager(viewPager);

    recyclerViewCategories.setLayoutManager(new GridLayoutManager(getContext(), 3));
    recyclerViewCategories.setAdapter(videoCategoryAdapter);

    recyclerViewMostPlayed.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    recyclerViewMostPlayed.setAdapter(mostPlayedAdapter);

    // Results are observed on the main thread because the observer changes views directly. The
    // subscription is kept through onSubscribe, not from this call.
    recordManager.getStreamStatistics().observeOn(AndroidSchedulers.mainThread()).subscribe(getHistoryObserver());

    // Only the first six categories are shown, which fills at most two rows in the three-column
    // grid. The full list opens from onMoreCategories.
    List<VideoCategory> list = Stream.of(VideoCategory.getCategories()).limit(6).toList();
    videoCategoryAdapter.setVideoCategories(list);

    // Both ad slots start loading only when the callback reports true. Otherwise they are left as
    // laid out.
    AppUtils.displayAd(activity, display -> {
      if (display)
      {
          showTopAd();
          showBottomAd();
      }
    });
  }

  /**
   * Loads one unified native ad into the top slot, with video ads starting muted. The slot becomes
   * visible when an ad loads and is hidden when loading fails, so a failed slot takes no space.
   */
  private void showTopAd() {
    VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build();

    // The ad unit id comes from the mediation_native string resource, and the same id serves both
    // slots.
    AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.mediation_native))
            .forUnifiedNativeAd(unifiedNativeAd -> {
              NativeAdStyle styles = new NativeAdStyle.Builder()
                      .build();

              nativeAdViewTop.setStyles(styles);
              nativeAdViewTop.setNativeAd(unifiedNativeAd);
            })
            .withAdListener(new AdListener() {
              @Override
              public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                nativeAdViewTop.setVisibility(View.GONE);
              }

              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdViewTop.setVisibility(View.VISIBLE);
              }
            })
            .withNativeAdOptions(adOptions)
            .build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Same as showTopAd but for the bottom slot. Each slot has its own loader and request.
   */
  private void showBottomAd() {
    VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build();

    AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.mediation_native))
            .forUnifiedNativeAd(unifiedNativeAd -> {
              NativeAdStyle styles = new NativeAdStyle.Builder()
                      .build();

              nativeAdViewBottom.setStyles(styles);
              nativeAdViewBottom.setNativeAd(unifiedNativeAd);
            })
            .withAdListener(new AdListener() {
              @Override
              public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                nativeAdViewBottom.setVisibility(View.GONE);
              }

              @Override
              public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdViewBottom.setVisibility(View.VISIBLE);
              }
            })
            .withNativeAdOptions(adOptions)
            .build();
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  @Override
  public void onDestroyView() {
    // Native ads are destroyed before the views are torn down. Each slot is skipped when its field
    // is null.
    if (nativeAdViewTop != null)
    {
      nativeAdViewTop.destroyNativeAd();
    }

    if (nativeAdViewBottom != null)
    {
      nativeAdViewBottom.destroyNativeAd();
    }

    super.onDestroyView();
    // Cancelling stops further history lists from reaching views that are going away. Nulling the
    // field also makes onNext skip its next request.
    if (databaseSubscription != null) databaseSubscription.cancel();
    databaseSubscription = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The manager is dropped here, after the views are gone; onCreate is where it is made again.
    recordManager = null;
  }

  //////////////////////////////////////////////////////////////////////////
  // VideoCategoryAdapter listener
  //////////////////////////////////////////////////////////////////////////

  @Override
  public void onVideoCategoryClicked(int position) {
    // categoryName holds a string resource id. The resolved text is what CategoryVideoListActivity
    // receives as its KEYWORD extra.
    String category = getString(videoCategoryAdapter.getCategory(position).categoryName);

    Intent intent = new Intent(activity, CategoryVideoListActivity.class);
    intent.putExtra(CategoryVideoListActivity.Extra.KEYWORD.name(), category);
    startActivity(intent);
  }

  @OnClick(R.id.more_categories)
  void onMoreCategories() {
    startActivity(new Intent(activity, CategoryListActivity.class));
  }

  //////////////////////////////////////////////////////////////////////////
  // MostPlayedAdapter listener
  //////////////////////////////////////////////////////////////////////////

  @OnClick(R.id.more_most_played)
  void onMoreMostPlayed() {
    startActivity(new Intent(getActivity(), HistoryActivity.class));
  }

  @Override
  public void onVideoClicked(int position) {
    // The statistics entry is turned into a StreamInfoItem so the detail screen can open from its
    // service id, url and name inside the activity's fragment manager.
    final StreamInfoItem infoItem = mostPlayedAdapter.getItem(position).toStreamInfoItem();
    NavigationHelper.openVideoDetailFragment(infoItem, activity.getSupportFragmentManager(),
            infoItem.getServiceId(), infoItem.getUrl(), infoItem.getName());
  }

  //////////////////////////////////////////////////////////////////////////
  // Most played
  //////////////////////////////////////////////////////////////////////////

  private Subscriber<List<StreamStatisticsEntry>> getHistoryObserver() {
    // Subscriber that pulls the history one list at a time. It asks for a single list on subscribe
    // and asks for another only after the previous one has been shown.
    return new Subscriber<List<StreamStatisticsEntry>>() {
      @Override
      public void onSubscribe(Subscription s) {
        // The empty message is hidden when a query starts and is shown only by onError.
        emptyMostPlayed.setVisibility(View.GONE);

        // Any previous subscription is cancelled first, so only one history query feeds the list.
        if (databaseSubscription != null) databaseSubscription.cancel();
        databaseSubscription = s;
        databaseSubscription.request(1);
      }

      @Override
      public void onNext(List<StreamStatisticsEntry> streamStatisticsEntries) {
        // Keeps only video streams, sorts them by watch count from highest to lowest, and keeps at
        // most 20. For example, counts 3, 10 and 7 come out as 10, 7, 3, because Long.compare with
        // its arguments swapped gives descending order.
        List<StreamStatisticsEntry> fixedList =
                Stream.of(streamStatisticsEntries)
                        .filter(elm -> elm.streamType == StreamType.VIDEO_STREAM)
                        .sorted((o1, o2) -> Long.compare(o2.watchCount, o1.watchCount))
                        .limit(20)
                        .toList();

        // When nothing is left after filtering, the whole most-played section is hidden rather
        // than shown empty.
        historyHeader.setVisibility(fixedList.isEmpty() ? View.GONE : View.VISIBLE);
        historyContent.setVisibility(fixedList.isEmpty() ? View.GONE : View.VISIBLE);
        mostPlayedAdapter.setItems(fixedList);

        // The next list is requested only while the subscription is live. After onDestroyView the
        // field is null, and no more lists are asked for.
        if (databaseSubscription != null) databaseSubscription.request(1);
      }

      @Override
      public void onError(Throwable exception) {
        // On error, whatever the list already shows stays in place and the empty message appears.
        emptyMostPlayed.setVisibility(View.VISIBLE);
      }

      @Override
      public void onComplete() {
      }
    };
  }
}
