/*
 * Holds the inflated reading history edit layout with typed references to a StatusLayout, a
 * RecyclerView and four TextViews. inflate() builds the tree, and bind() walks the six IDs in
 * order. It stops at the first lookup that finds nothing and reports that ID; when all six are
 * found, it casts the root and builds the holder. The six views are final and fixed for the
 * holder's lifetime, so inflating the layout again needs a new holder.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yd.base.widget.StatusLayout;
import com.yd.read.R;

/**
 * Binding of the reading history edit layout: the list inside its status layout and the action bars.
 */
public final class YdEditHistoryActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatusLayout mStatusLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvAddShelf;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvCancel;

  public YdEditHistoryActivityBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout mStatusLayout, @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDelete, @NonNull TextView tvAddShelf, @NonNull TextView tvSelectAll, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.mStatusLayout = mStatusLayout;
    this.mRecyclerView = mRecyclerView;
    this.tvDelete = tvDelete;
    this.tvAddShelf = tvAddShelf;
    this.tvSelectAll = tvSelectAll;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdEditHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdEditHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yd_edit_history_activity, parent, false);
    // parent.addView(root) keeps the layout params that inflate() created from parent, so the root
    // keeps the sizes declared in the layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdEditHistoryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mStatusLayout;
      StatusLayout mStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatusLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Each check reassigns id before its lookup. A break therefore always leaves the ID of the
      // view that failed, not of one that succeeded.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvAddShelf;
      TextView tvAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The four TextViews share a
      // type, so swapping two of them would still compile but put each view in the wrong field.
      return new YdEditHistoryActivityBinding((LinearLayout) rootView, mStatusLayout, mRecyclerView, tvDelete, tvAddShelf, tvSelectAll, tvCancel);
    }
    // This is reached only through a break; the success path returns inside the block, so no
    // holder is ever built with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
