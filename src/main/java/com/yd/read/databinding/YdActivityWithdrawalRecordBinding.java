/*
 * Holds the inflated withdrawal record layout: a StatusLayout, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root. bind() resolves the three by ID in that order and
 * passes them to the constructor, which only stores them. Any absent child stops the lookup and
 * raises NullPointerException carrying that child's resource name.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.yd.read.R;

/**
 * Holds R.layout.yd_activity_withdrawal_record: a refreshable list inside a status layout.
 */
public final class YdActivityWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatusLayout hlStatusHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public YdActivityWithdrawalRecordBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout hlStatusHint, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.hlStatusHint = hlStatusHint;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, with attaching done as a separate step. This way
    // the value passed to bind() is always the layout's own root view, never the parent.
    View root = inflater.inflate(R.layout.yd_activity_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdActivityWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field hlStatusHint comes from the snake_case ID hl_status_hint, while the other two
      // IDs match their field names exactly. Search the layout for hl_status_hint, not for the
      // field name.
      id = R.id.hl_status_hint;
      StatusLayout hlStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (hlStatusHint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Lookup is by ID across the whole subtree, so however the three views are nested in the
      // layout does not affect whether they are found.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new YdActivityWithdrawalRecordBinding((LinearLayout) rootView, hlStatusHint, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
