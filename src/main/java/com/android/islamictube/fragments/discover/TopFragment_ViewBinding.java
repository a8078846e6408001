/*
 * Binds a top-category fragment's four views and routes taps on its title to onCategoryClicked.
 * unbind undoes both and may run only once.
 */
package com.android.islamictube.fragments.discover;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.islamictube.R;

public class TopFragment_ViewBinding implements Unbinder {
  private TopFragment target;

  private View categoryNameView;

  public TopFragment_ViewBinding(final TopFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    View view;
    // One lookup serves both the categoryName field and the click handler. castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.category_name, "field 'categoryName' and method 'onCategoryClicked'");
    target.categoryName = Utils.castView(view, R.id.category_name, "field 'categoryName'", TextView.class);
    categoryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TopFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
    target.categoryName = null;
    target.progressBar = null;

    // The title view is kept in categoryNameView only so that its listener can be removed here.
    categoryNameView.setOnClickListener(null);
    categoryNameView = null;
  }
}
