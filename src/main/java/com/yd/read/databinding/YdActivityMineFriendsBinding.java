/*
 * Wraps one inflated layout with a LinearLayout root and keeps typed references to its
 * RecyclerView and three TextViews. Both inflate overloads produce the view tree and hand it to
 * bind(), which looks up each required child by ID and either builds the holder or throws. A
 * returned instance therefore never has a null field. The fields are final and set once in the
 * constructor, so callers read them directly instead of searching the tree again.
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

import com.yd.read.R;

/**
 * Binding of the invited friends layout: the two counts, the list label and the list.
 */
public final class YdActivityMineFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mFriendCount;

  @NonNull
  public final TextView mMoneyCount;

  @NonNull
  public final TextView tvListStatus;

  public YdActivityMineFriendsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView, @NonNull TextView mFriendCount, @NonNull TextView mMoneyCount, @NonNull TextView tvListStatus) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mFriendCount = mFriendCount;
    this.mMoneyCount = mMoneyCount;
    this.tvListStatus = tvListStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdActivityMineFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdActivityMineFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind() needs. Passing parent still lets the inflater give the root layout params that
    // match that parent.
    View root = inflater.inflate(R.layout.yd_activity_mine_friends, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdActivityMineFriendsBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the first child that was not found.
    // For example, if mRecyclerView is found but mFriendCount is not, the message names
    // mFriendCount and the two later lookups never run.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mFriendCount;
      TextView mFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (mFriendCount == null) {
        break missingId;
      }

      id = R.id.mMoneyCount;
      TextView mMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (mMoneyCount == null) {
        break missingId;
      }

      id = R.id.tvListStatus;
      TextView tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // four children were found.
      return new YdActivityMineFriendsBinding((LinearLayout) rootView, mRecyclerView, mFriendCount, mMoneyCount, tvListStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
