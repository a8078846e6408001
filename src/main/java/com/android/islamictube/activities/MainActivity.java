/*
 * Hosts DiscoverFragment directly in the window's content area as the start screen.
 */
package com.android.islamictube.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.islamictube.fragments.discover.DiscoverFragment;

public class MainActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only on a fresh start: after recreation the fragment manager restores the fragment it holds,
    // and adding again would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, DiscoverFragment.getInstance())
          .commit();
    }
  }
}
