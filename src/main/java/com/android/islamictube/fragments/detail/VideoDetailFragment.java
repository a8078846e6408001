/*
 * Shows a chosen video's title, records the view in watch history and shows a native ad when
 * online. getInstance packs the StreamInfoItem into the arguments, and onCreateView inflates and
 * binds the views. BaseFragment then calls initViews, which reads the item back, starts the
 * history write and asks AppUtils whether to load an ad. The ad is released in onDestroyView.
 */
package com.android.islamictube.fragments.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.islamictube.R;
import com.android.islamictube.adsmanager.nativead.NativeAdStyle;
import com.android.islamictube.adsmanager.nativead.NativeAdView;
import com.android.islamictube.base.BaseFragment;
import com.android.islamictube.local.history.HistoryRecordManager;
import com.android.islamictube.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class VideoDetailFragment extends BaseFragment {
  @BindView(R.id.video_not_available)
  ImageView videoNotAvailable;

  @BindView(R.id.loading_panel)
  View loadingPanel;

  @BindView(R.id.template_view)
  NativeAdView nativeAdView;

  public static VideoDetailFragment getInstance(StreamInfoItem item) {
    VideoDetailFragment fragment = new VideoDetailFragment();
    Bundle bundle = new Bundle();
    // Stored as Serializable under "item", and initViews reads it back by that key, so both must
    // change together; arguments survive fragment recreation.
    bundle.putSerializable("item", item);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.video_detail_fragment, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    super.initViews(rootView, savedInstanceState);
    StreamInfoItem item = (StreamInfoItem) getArguments().getSerializable("item");
    ((TextView) rootView.findViewById(R.id.video_title)).setText(item.getName());

    // The write runs on an io thread and its result comes back on the main thread. The loading
    // panel is hidden either way, and the unavailable icon appears only when recording fails.
    new HistoryRecordManager(activity).onViewed(item)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> loadingPanel.setVisibility(View.GONE))
        .subscribe(() -> {
        }, exception -> videoNotAvailable.setVisibility(View.VISIBLE));

    // The callback is called synchronously with whether a network is connected; offline, no ad is
    // requested at all.
    AppUtils.displayAd(activity, display -> {
      if (display) showAd();
    });
  }

  private void showAd() {
    // Style and content are set when the ad arrives, but the view becomes visible only in
    // onAdLoaded, so a failed load leaves the slot as the layout set it.
    new AdLoader.Builder(activity, getString(R.string.mediation_native))
        .forUnifiedNativeAd(unifiedNativeAd -> {
          nativeAdView.setStyles(new NativeAdStyle.Builder().build());
          nativeAdView.setNativeAd(unifiedNativeAd);
        })
        .withAdListener(new AdListener() {
          @Override
          public void onAdLoaded() {
            nativeAdView.setVisibility(View.VISIBLE);
          }
        })
        .build()
        .loadAd(new AdRequest.Builder().build());
  }

  @Override
  public void onDestroyView() {
    // Releases the ad before the views go; if no ad ever arrived, this does nothing.
    nativeAdView.destroyNativeAd();
    super.onDestroyView();
  }
}
