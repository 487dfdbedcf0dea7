/*
 * Holds the inflated exclusive zone layout: a FrameLayout root with references to a RecyclerView,
 * a NestedScrollView, a PageActionBar, a SmartRefreshLayout and a StatusLayout. inflate()
 * delegates to bind(), which resolves the five children in constructor order. It throws
 * NullPointerException naming the first one absent, so a returned holder always has all five.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.yd.read.R;

/**
 * Binding of the exclusive zone layout: the refreshable scroll with the book list, and the title bar on top.
 */
public final class YdSpecialActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PageActionBar mNavigationBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout mStatusLayout;

  /**
   * The constructor only assigns the references; it relies on bind() or its caller to pass the
   * five views in this exact order.
   */
  public YdSpecialActivityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull PageActionBar mNavigationBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusLayout mStatusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.mNavigationBar = mNavigationBar;
    this.refreshLayout = refreshLayout;
    this.mStatusLayout = mStatusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdSpecialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdSpecialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent. This call instead returns the
    // FrameLayout root that bind() casts.
    View root = inflater.inflate(R.layout.yd_special_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdSpecialActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The PageActionBar is held as mNavigationBar, while other holders name the same type
      // titleBar or actionBar, so search by this exact ID in the layout.
      id = R.id.mNavigationBar;
      PageActionBar mNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (mNavigationBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // mStatusLayout is checked last, so a layout missing both it and recyclerView reports
      // recyclerView.
      id = R.id.mStatusLayout;
      StatusLayout mStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatusLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all five lookups passed, and throws
      // ClassCastException if the root is some other type.
      return new YdSpecialActivityBinding((FrameLayout) rootView, recyclerView, scrollView, mNavigationBar, refreshLayout, mStatusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
