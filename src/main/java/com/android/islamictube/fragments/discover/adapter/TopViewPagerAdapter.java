/*
 * Gives one TopFragment page per YouTube category id, in the order of CATEGORY_IDS.
 */
package com.android.islamictube.fragments.discover.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.islamictube.fragments.discover.TopFragment;

public class TopViewPagerAdapter extends FragmentPagerAdapter {
  /**
   * Four pages; ViewUtils names 27, 22 and 10 and treats any other id, such as 1, as the film
   * category.
   */
  private static final int[] CATEGORY_IDS = {27, 22, 10, 1};

  public TopViewPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public Fragment getItem(int position) {
    return TopFragment.getInstance(CATEGORY_IDS[position]);
  }

  @Override
  public int getCount() {
    return CATEGORY_IDS.length;
  }
}
