/*
 * Binds mine_info_fragment: a LinearLayout root holding a RelativeLayout, two ImageViews, a
 * RoundTextView and three of the app's own views, MineBookFriendView, MineCommonFunction and
 * MineVoucherView. Calls flow from inflate into bind, then into the constructor. bind resolves the
 * seven children one after another and stops at the first one it cannot find, reporting that id. A
 * returned binding therefore has every field set.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.base.widget.view.RoundTextView;
import com.zenvalor.read.R;
import com.zenvalor.read.widget.MineBookFriendView;
import com.zenvalor.read.widget.MineCommonFunction;
import com.zenvalor.read.widget.MineVoucherView;

public final class MineInfoFragmentBinding implements ViewBinding {
  /**
   * Root of the fragment layout; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentProLl;

  @NonNull
  public final ImageView btnMineMessage;

  @NonNull
  public final ImageView btnMineSetting;

  /**
   * The lookup result is cast to this class on assignment, so the view under mine_book_friend_view
   * must be a MineBookFriendView.
   */
  @NonNull
  public final MineBookFriendView mineBookFriendView;

  @NonNull
  public final MineCommonFunction mineCommonFunction;

  @NonNull
  public final MineVoucherView mineVoucherView;

  @NonNull
  public final RoundTextView tvMessageCount;

  /**
   * Copies the views into final fields without checks; bind is the route that ensures none is
   * null.
   */
  public MineInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentProLl, @NonNull ImageView btnMineMessage,
      @NonNull ImageView btnMineSetting, @NonNull MineBookFriendView mineBookFriendView,
      @NonNull MineCommonFunction mineCommonFunction, @NonNull MineVoucherView mineVoucherView,
      @NonNull RoundTextView tvMessageCount) {
    this.rootView = rootView;
    this.commentProLl = commentProLl;
    this.btnMineMessage = btnMineMessage;
    this.btnMineSetting = btnMineSetting;
    this.mineBookFriendView = mineBookFriendView;
    this.mineCommonFunction = mineCommonFunction;
    this.mineVoucherView = mineVoucherView;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false, so the layout root is returned; the parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.mine_info_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break keeps id at the lookup that failed, which the error path after the block reads.
    missingId: {
      // The ids use mixed naming styles, such as CommentProLl, btn_mine_message and
      // tvMessageCount. Each R.id constant must match the layout's id exactly, or the lookup
      // returns null and bind throws.
      id = R.id.CommentProLl;
      RelativeLayout commentProLl = ViewBindings.findChildViewById(rootView, id);
      if (commentProLl == null) {
        break missingId;
      }

      id = R.id.btn_mine_message;
      ImageView btnMineMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMineMessage == null) {
        break missingId;
      }

      id = R.id.btn_mine_setting;
      ImageView btnMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnMineSetting == null) {
        break missingId;
      }

      id = R.id.mine_book_friend_view;
      MineBookFriendView mineBookFriendView = ViewBindings.findChildViewById(rootView, id);
      if (mineBookFriendView == null) {
        break missingId;
      }

      id = R.id.mine_common_function;
      MineCommonFunction mineCommonFunction = ViewBindings.findChildViewById(rootView, id);
      if (mineCommonFunction == null) {
        break missingId;
      }

      id = R.id.mine_voucher_view;
      MineVoucherView mineVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (mineVoucherView == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      RoundTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even with all seven children
      // found.
      return new MineInfoFragmentBinding((LinearLayout) rootView, commentProLl, btnMineMessage,
          btnMineSetting, mineBookFriendView, mineCommonFunction, mineVoucherView, tvMessageCount);
    }
    // For example, with CommentProLl found but btn_mine_message absent, the message ends with the
    // full resource name of the form package:id/btn_mine_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
