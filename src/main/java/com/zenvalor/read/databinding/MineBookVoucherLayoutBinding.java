/*
 * Wraps the inflated mine_book_voucher_layout hierarchy and exposes its root and ten child views
 * as final fields, so callers reach them without repeated id lookups. Both inflate overloads lead
 * into bind, which resolves each child by id in a fixed order and only then calls the constructor.
 * The constructor itself does no checking. A binding is therefore either complete, with every
 * field non-null, or never built, because bind throws on the first child it cannot find.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.read.R;

public final class MineBookVoucherLayoutBinding implements ViewBinding {
  /**
   * The root of the hierarchy, typed as LinearLayout because bind casts the view it receives to
   * that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goldCountTv;

  @NonNull
  public final View mineLineView;

  @NonNull
  public final TextView myBookVoucher;

  @NonNull
  public final RelativeLayout myBookVoucherRlt;

  @NonNull
  public final LinearLayout myGoldRlt;

  @NonNull
  public final TextView myGoldTv;

  @NonNull
  public final TextView myUnlockGold;

  @NonNull
  public final RelativeLayout myUnlockGoldRlt;

  @NonNull
  public final RelativeLayout rewardListRlt;

  @NonNull
  public final TextView tvScoreCount;

  /**
   * Stores the views as given without checks; bind verifies that each one was found before it
   * calls this.
   */
  public MineBookVoucherLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goldCountTv, @NonNull View mineLineView, @NonNull TextView myBookVoucher,
      @NonNull RelativeLayout myBookVoucherRlt, @NonNull LinearLayout myGoldRlt,
      @NonNull TextView myGoldTv, @NonNull TextView myUnlockGold,
      @NonNull RelativeLayout myUnlockGoldRlt, @NonNull RelativeLayout rewardListRlt,
      @NonNull TextView tvScoreCount) {
    this.rootView = rootView;
    this.goldCountTv = goldCountTv;
    this.mineLineView = mineLineView;
    this.myBookVoucher = myBookVoucher;
    this.myBookVoucherRlt = myBookVoucherRlt;
    this.myGoldRlt = myGoldRlt;
    this.myGoldTv = myGoldTv;
    this.myUnlockGold = myUnlockGold;
    this.myUnlockGoldRlt = myUnlockGoldRlt;
    this.rewardListRlt = rewardListRlt;
    this.tvScoreCount = tvScoreCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBookVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBookVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built for that container. Attachment is
    // always false here, so the returned view is the layout's own root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.mine_book_voucher_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBookVoucherLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed. Reaching the return inside the block means all ten lookups
    // succeeded.
    missingId: {
      id = R.id.gold_count_tv;
      TextView goldCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goldCountTv == null) {
        break missingId;
      }

      id = R.id.mine_line_view;
      View mineLineView = ViewBindings.findChildViewById(rootView, id);
      if (mineLineView == null) {
        break missingId;
      }

      id = R.id.my_book_voucher;
      TextView myBookVoucher = ViewBindings.findChildViewById(rootView, id);
      if (myBookVoucher == null) {
        break missingId;
      }

      id = R.id.my_book_voucher_rlt;
      RelativeLayout myBookVoucherRlt = ViewBindings.findChildViewById(rootView, id);
      if (myBookVoucherRlt == null) {
        break missingId;
      }

      id = R.id.my_gold_rlt;
      LinearLayout myGoldRlt = ViewBindings.findChildViewById(rootView, id);
      if (myGoldRlt == null) {
        break missingId;
      }

      id = R.id.my_gold_tv;
      TextView myGoldTv = ViewBindings.findChildViewById(rootView, id);
      if (myGoldTv == null) {
        break missingId;
      }

      id = R.id.my_unlock_gold;
      TextView myUnlockGold = ViewBindings.findChildViewById(rootView, id);
      if (myUnlockGold == null) {
        break missingId;
      }

      id = R.id.my_unlock_gold_rlt;
      RelativeLayout myUnlockGoldRlt = ViewBindings.findChildViewById(rootView, id);
      if (myUnlockGoldRlt == null) {
        break missingId;
      }

      id = R.id.reward_list_rlt;
      RelativeLayout rewardListRlt = ViewBindings.findChildViewById(rootView, id);
      if (rewardListRlt == null) {
        break missingId;
      }

      id = R.id.tvScoreCount;
      TextView tvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new MineBookVoucherLayoutBinding((LinearLayout) rootView, goldCountTv, mineLineView,
          myBookVoucher, myBookVoucherRlt, myGoldRlt, myGoldTv, myUnlockGold, myUnlockGoldRlt,
          rewardListRlt, tvScoreCount);
    }
    // Only reached through a break, so id names the child that was absent; if the first lookup
    // returned null, the message names gold_count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
