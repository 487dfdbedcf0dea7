/*
 * Turns the inflated VIP record layout into a holder for its LinearLayout root, its StatusLayout
 * and its RecyclerView. inflate() builds the tree from R.layout.yd_activity_open_vip_record and
 * passes it to bind(). bind() resolves both children in a fixed order and stops at the first one
 * that is absent.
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

import com.yd.base.widget.StatusLayout;
import com.yd.read.R;

/**
 * Binding of the VIP purchase records layout: the list inside its status layout.
 */
public final class YdActivityOpenVipRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatusLayout mStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public YdActivityOpenVipRecordBinding(@NonNull LinearLayout rootView, @NonNull StatusLayout mStatusLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mStatusLayout = mStatusLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdActivityOpenVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdActivityOpenVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yd_activity_open_vip_record, parent, false);
    if (attachToParent) {
      // addView(root) places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdActivityOpenVipRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mStatusLayout;
      // findChildViewById searches only the root's descendants, so the root's own ID never counts
      // as a match.
      StatusLayout mStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatusLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new YdActivityOpenVipRecordBinding((LinearLayout) rootView, mStatusLayout, recyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example ending in id/recyclerView when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
