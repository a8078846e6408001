/*
 * A fixed list of eight categories, each just a string resource id, resolved to text where it is
 * shown or used as a search keyword.
 */
package com.android.islamictube.entity;

import com.android.islamictube.R;
import com.annimon.stream.Stream;

import java.util.List;

public class VideoCategory {
  /**
   * A resource id, not text; resolve it with Context.getString.
   */
  public final int categoryName;

  private VideoCategory(int categoryName) {
    this.categoryName = categoryName;
  }

  public static List<VideoCategory> getCategories() {
    return Stream.of(R.string.category_quran, R.string.category_hadith, R.string.category_nasheed,
        R.string.category_dua, R.string.category_seerah, R.string.category_ramadan,
        R.string.category_hajj, R.string.category_lectures)
        .map(VideoCategory::new)
        .toList();
  }
}
