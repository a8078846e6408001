/*
 * Shows every video category in a three-column grid and opens a keyword search for the tapped one.
 * The adapter takes this activity as its listener and is filled once in onCreate from
 * VideoCategory.getCategories. On a click, the category's string resource is resolved to text and
 * sent to CategoryVideoListActivity as the KEYWORD extra.
 */
package com.android.islamictube.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.islamictube.entity.VideoCategory;
import com.android.islamictube.fragments.discover.adapter.VideoCategoryAdapter;

public class CategoryListActivity extends AppCompatActivity implements VideoCategoryAdapter.Listener {
  private final VideoCategoryAdapter adapter = new VideoCategoryAdapter(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RecyclerView recyclerView = new RecyclerView(this);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.setAdapter(adapter);
    setContentView(recyclerView);
    adapter.setVideoCategories(VideoCategory.getCategories());
  }

  @Override
  public void onVideoCategoryClicked(int position) {
    Intent intent = new Intent(this, CategoryVideoListActivity.class);
    intent.putExtra(CategoryVideoListActivity.Extra.KEYWORD.name(), getString(adapter.getCategory(position).categoryName));
    startActivity(intent);
  }
}
