/*
 * Maps a YouTube category id to a string resource: 27, 22 and 10 have their own, and every other
 * id falls to youtube_film.
 */
package com.android.islamictube.util;

import com.android.islamictube.R;

public class ViewUtils {
  public static int getCategoryNameFromYouTube(int categoryId) {
    return categoryId == 27 ? R.string.youtube_education : categoryId == 22 ? R.string.youtube_people
        : categoryId == 10 ? R.string.youtube_music : R.string.youtube_film;
  }
}
