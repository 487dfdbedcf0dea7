/*
 * Holds the inflated find-similar layout under a FrameLayout root. It keeps typed references to a
 * NestedScrollView, a header LinearLayout, a NestedViewPager, a title TextView, a StatusLayout, a
 * SmartRefreshLayout, a RecyclerView and a PageActionBar. inflate() produces the tree, and bind()
 * resolves all eight by ID before the constructor runs, so an instance exists only when every one
 * was found. The class holds references only and sets no listeners or state on the views.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.yd.base.widget.layout.NestedViewPager;
import com.yd.read.R;
import com.zenvalor.base.widget.layout.PageActionBar;

/**
 * Binding of the find-similar layout: the cover header, the related-book list and the action bar
 * over them.
 */
public final class YdFindSimilarActivityBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted holders, the root here is a FrameLayout, and getRoot() returns
   * that type too.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NestedViewPager viewPager;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageActionBar actionBar;

  /**
   * The constructor stores all nine references as passed and performs no checks of its own; bind()
   * is where presence is verified.
   */
  public YdFindSimilarActivityBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout headerLayout,
      @NonNull NestedViewPager viewPager, @NonNull TextView titleView,
      @NonNull StatusLayout statusLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull PageActionBar actionBar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.viewPager = viewPager;
    this.titleView = titleView;
    this.statusLayout = statusLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdFindSimilarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdFindSimilarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yd_find_similar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdFindSimilarActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches each child subtree of the root, so views are found at any
      // depth, whichever container holds them.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // headerLayout is a LinearLayout found by ID and is distinct from the root, which must be a
      // FrameLayout.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NestedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If two views in the tree shared an ID, the first one met in child order would be returned.
      // Each ID here must therefore be unique within the layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.actionBar;
      PageActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A layout whose root was a LinearLayout would throw
      // ClassCastException here after all eight lookups had succeeded.
      return new YdFindSimilarActivityBinding((FrameLayout) rootView, scrollView, headerLayout,
          viewPager, titleView, statusLayout, refreshLayout, recyclerView, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
