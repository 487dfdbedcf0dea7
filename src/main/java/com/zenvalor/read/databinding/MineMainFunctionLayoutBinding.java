/*
 * Binds mine_main_function_layout, whose root is a GridLayout holding four DrawableTextView
 * children. inflate creates the hierarchy and passes it to bind. bind resolves the four ids in
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.base.widget.view.DrawableTextView;
import com.zenvalor.read.R;

public final class MineMainFunctionLayoutBinding implements ViewBinding {
  /**
   * Typed as GridLayout because bind casts the root to that class; a root of another type fails
   * there.
   */
  @NonNull
  public final GridLayout rootView;

  @NonNull
  public final DrawableTextView mineInvitedFriend;

  @NonNull
  public final DrawableTextView mineReadHistory;

  @NonNull
  public final DrawableTextView mineReadPreference;

  @NonNull
  public final DrawableTextView mineRecommendVoucher;

  /**
   * Assigns the four children and root without checks; bind guarantees each was found.
   */
  public MineMainFunctionLayoutBinding(@NonNull GridLayout rootView,
      @NonNull DrawableTextView mineInvitedFriend, @NonNull DrawableTextView mineReadHistory,
      @NonNull DrawableTextView mineReadPreference,
      @NonNull DrawableTextView mineRecommendVoucher) {
    this.rootView = rootView;
    this.mineInvitedFriend = mineInvitedFriend;
    this.mineReadHistory = mineReadHistory;
    this.mineReadPreference = mineReadPreference;
    this.mineRecommendVoucher = mineRecommendVoucher;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMainFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMainFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the GridLayout root itself is returned and the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.mine_main_function_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMainFunctionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup leaves id at the failing id for the error path below.
    missingId: {
      id = R.id.mine_invited_friend;
      DrawableTextView mineInvitedFriend = ViewBindings.findChildViewById(rootView, id);
      if (mineInvitedFriend == null) {
        break missingId;
      }

      id = R.id.mine_read_history;
      DrawableTextView mineReadHistory = ViewBindings.findChildViewById(rootView, id);
      if (mineReadHistory == null) {
        break missingId;
      }

      id = R.id.mine_read_preference;
      DrawableTextView mineReadPreference = ViewBindings.findChildViewById(rootView, id);
      if (mineReadPreference == null) {
        break missingId;
      }

      id = R.id.mine_recommend_voucher;
      DrawableTextView mineRecommendVoucher = ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendVoucher == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a GridLayout.
      return new MineMainFunctionLayoutBinding((GridLayout) rootView, mineInvitedFriend,
          mineReadHistory, mineReadPreference, mineRecommendVoucher);
    }
    // For example, if only mine_recommend_voucher is absent, the first three lookups pass and the
    // message names mine_recommend_voucher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
