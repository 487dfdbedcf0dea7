/*
 * Wraps the views of R.layout.common_refresh_status_list, whose root is a StatusLayout containing
 * a refresh layout and a list. bind may get the root from inflate or from an outer binding that
 * found the block by its include id. It looks only for the two inner views, since the status
 * layout is the root itself.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.read.R;

/**
 * Binding for the shared status + refresh + list block, included by the comment details screen.
 */
public final class CommonRefreshStatusListBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  /**
   * Same object as rootView, exposed as a public field because rootView is private.
   */
  @NonNull
  public final StatusLayout commonStatusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonRefreshStatusListBinding(@NonNull StatusLayout rootView,
      @NonNull StatusLayout commonStatusLayout,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonStatusLayout = commonStatusLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_refresh_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshStatusListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included root is the status layout itself; an include's id replaces its own.
      StatusLayout commonStatusLayout = (StatusLayout) rootView;

      id = R.id.refreshLayout;
      // Searches beneath the root, so the refresh layout is found inside the status layout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The list is looked up by R.id.recycler_view and stored in the recyclerView field.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and commonStatusLayout receive the same view here.
      return new CommonRefreshStatusListBinding((StatusLayout) rootView, commonStatusLayout, refreshLayout, recyclerView);
    }
    // Reached only when refreshLayout or recycler_view is absent; a root that is not a
    // StatusLayout fails earlier with a ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
