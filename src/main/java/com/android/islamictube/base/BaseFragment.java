/*
 * Gives fragments the hosting activity from onAttach and a single initViews hook that runs once
 * the view exists.
 */
package com.android.islamictube.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
  protected AppCompatActivity activity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means this fragment can only be attached to an AppCompatActivity; any other context
    // throws ClassCastException.
    activity = (AppCompatActivity) context;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Subclasses set up views here, after onCreateView has returned the root.
    initViews(view, savedInstanceState);
  }

  protected void initViews(View rootView, Bundle savedInstanceState) {
  }
}
