/*
 * Builds the REST client for the video API and the scheduler pairing used with it. Each restApi
 * call builds a new client and reads the base URL at that moment, so setting the property first
 * redirects every later request. Answers are parsed by Gson into VideoListResponse and returned as
 * RxJava Observables.
 */
package com.android.islamictube.retrofit;

import com.android.islamictube.fragments.discover.model.VideoListResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The YouTube Data API v3, or what the system property api.url names. */
public class Retrofit2 {
  public interface RestApi {
    /**
     * Up to 50 most popular videos of one category in one region.
     */
    @GET("videos?part=snippet&chart=mostPopular&maxResults=50")
    Observable<VideoListResponse> getVideosByCategory(@Query("key") String key, @Query("regionCode") String regionCode,
                             @Query("videoCategoryId") int categoryId);

    @GET("search?part=snippet&type=video&maxResults=50")
    Observable<VideoListResponse> searchVideos(@Query("key") String key, @Query("q") String keyword);
  }

  public static RestApi restApi() {
    return new Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", "https://www.googleapis.com/youtube/v3/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(RestApi.class);
  }

  public static <T> Observable.Transformer<T, T> applySchedulers() {
    // Request on an io thread, results on the Android main thread, so subscribers may touch views.
    return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
