/*
 * A list adapter that renders each item as one line of text in the platform's simple list row.
 * Callers supply how an item becomes text, given a Context for resource lookups, and what to do
 * with a clicked position. setItems swaps the whole list and redraws every row.
 */
package com.android.islamictube.fragments.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.IntConsumer;

public class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final IntConsumer onRowClicked;
  private final BiFunction<Context, T, CharSequence> text;
  /**
   * Starts empty, so getItemCount is 0 before setItems. setItems keeps the caller's list rather
   * than a copy, so later changes to that list show only after another notify.
   */
  private List<T> items = new ArrayList<>();

  TextRowAdapter(IntConsumer onRowClicked, BiFunction<Context, T, CharSequence> text) {
    this.onRowClicked = onRowClicked;
    this.text = text;
  }

  public void setItems(List<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
    // In a horizontal list a row is as wide as its text, not as the whole list.
    if (((RecyclerView) parent).getLayoutManager().canScrollHorizontally()) {
      view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(text.apply(holder.itemView.getContext(), items.get(position)));
    // The position is read at click time, not at bind time, so it follows later moves of the row.
    holder.itemView.setOnClickListener(view -> onRowClicked.accept(holder.getAdapterPosition()));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
