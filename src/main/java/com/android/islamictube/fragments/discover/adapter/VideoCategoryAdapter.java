/*
 * Lists VideoCategory names as text rows, resolving each resource id with the row's Context, and
 * reports taps by position; setVideoCategories and getCategory are category-named forms of
 * setItems and getItem.
 */
package com.android.islamictube.fragments.discover.adapter;

import com.android.islamictube.entity.VideoCategory;

import java.util.List;

public class VideoCategoryAdapter extends TextRowAdapter<VideoCategory> {
  public interface Listener {
    void onVideoCategoryClicked(int position);
  }

  public VideoCategoryAdapter(Listener listener) {
    super(listener::onVideoCategoryClicked, (context, category) -> context.getString(category.categoryName));
  }

  public void setVideoCategories(List<VideoCategory> categories) {
    setItems(categories);
  }

  public VideoCategory getCategory(int position) {
    return getItem(position);
  }
}
