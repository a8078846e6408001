/*
 * Shows one category of videos as a horizontal list. The category id from the fragment arguments
 * and a country code from preferences go into a REST request, and the first 20 results fill
 * TopVideoAdapter. init runs in onCreate, before initViews reads categoryId to set the title and
 * start the request, and a progress bar replaces the content while the request runs. Tapping a
 * video opens its detail screen, and tapping the title opens the full list for the category.
 */
package com.android.islamictube.fragments.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.islamictube.R;
import com.android.islamictube.activities.VideoListActivity;
import com.android.islamictube.base.BaseFragment;
import com.android.islamictube.fragments.discover.adapter.TopVideoAdapter;
import com.android.islamictube.fragments.discover.model.VideoListResponse;
import com.android.islamictube.retrofit.Retrofit2;
import com.android.islamictube.util.NavigationHelper;
import com.android.islamictube.util.ViewUtils;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Locale;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import rx.Subscription;

public class TopFragment extends BaseFragment implements TopVideoAdapter.Listener {
    @BindView(R.id.container)
    View container;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.category_name)
    TextView categoryName;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private TopVideoAdapter topVideoAdapter;
    private String countryCode;
    private int categoryId;
    private Subscription subscription;
    private Unbinder unbinder;

    /**
     * The id is stored under "category_id", the key that init reads back.
     */
    public static TopFragment getInstance(int categoryId) {
        TopFragment fragment = new TopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Uses the saved "country_code" preference and falls back to the device locale's country,
        // such as "US" for an en_US default.
        countryCode = PreferenceManager.getDefaultSharedPreferences(activity).getString("country_code", 
            Locale.getDefault().getCountry());
        // Without arguments, the category falls back to 1.
        categoryId = (getArguments() != null) ? getArguments().getInt("category_id") : 1 ;
    }

    private void initRecyclerView() {
        topVideoAdapter = new TopVideoAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(topVideoAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.top_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        categoryName.setText(ViewUtils.getCategoryNameFromYouTube(categoryId));

        initRecyclerView();
        getVideos();
    }

    private void getVideos() {
        // compose(Retrofit2.applySchedulers()) sets the threads the request and its result run on.
        // doOnSubscribe and doOnTerminate bracket the request with the progress state, so the
        // content comes back on both success and error. A failure only shows a short toast and
        // leaves the list as it was.
        subscription = Retrofit2.restApi().getVideosByCategory("YOUR_API_KEY", countryCode, categoryId)
        .compose(Retrofit2.applySchedulers())
        .doOnSubscribe(() -> setProgressVisible(true))
        .doOnTerminate(() -> setProgressVisible(false))
        .subscribe(response -> {
            // Keeps at most the first 20 items of the response, in the order they were given.
            List<VideoListResponse.Item> list = Stream.of(response.getItems()).limit(20).toList();
            topVideoAdapter.setItems(list);
            
        }, (exception) -> Toast.makeText(activity, R.string.msg_reached_limit_data_used, Toast.LENGTH_SHORT).show());
    }

    /**
     * true hides the content and shows the spinner; false does the reverse.
     */
    private void setProgressVisible(boolean visible)
    {
        container.setVisibility(visible ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbinding keeps a late response from reaching cleared views.
        // subscription is set only by getVideos, so this expects initViews to have run.
        subscription.unsubscribe();
        unbinder.unbind();
    }

    @Override
    public void onVideoClicked(int position) {
        VideoListResponse.Item item = topVideoAdapter.getItem(position);

        StreamInfoItem info = new StreamInfoItem(0, "https://www.youtube.com/watch?v=" + item.getId(), item.getSnippet().getTitle(), StreamType.VIDEO_STREAM);
        info.setThumbnailUrl(item.getSnippet().getThumbnails().getThumbnailUrl());

        NavigationHelper.openVideoDetailFragment(info, activity.getSupportFragmentManager(), info.getServiceId(),
                info.getUrl(), info.getName());
    }

    @OnClick(R.id.category_name)
    void onCategoryClicked() {
        Intent intent = new Intent(activity, VideoListActivity.class);
        // The id is passed as a string, and the name is the text currently shown in the title
        // view.
        intent.putExtra(VideoListActivity.Extra.CATEGORY_ID.name(), String.valueOf(categoryId));
        intent.putExtra(VideoListActivity.Extra.CATEGORY_NAME.name(), categoryName.getText().toString());
        startActivity(intent);
    }
}
