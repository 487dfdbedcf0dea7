/*
 * Binds the views of a top comment item layout to typed final fields, covering nine required
 * children under a LinearLayout root. Both inflate overloads end in bind, which can also be used
 * on a root inflated by other code. bind walks the ids in a fixed order, recording each in id
 * before the lookup. On the first miss the block is left and the recorded id's resource name goes
 * into a NullPointerException. Only a complete set of nine views yields a binding, and its fields
 * are final, so each refers to the view found at bind time.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.yd.lib.emoji.widget.EmojiTextview;
import com.yd.read.R;

public final class SquareYdItemTopCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommentGood;

  /**
   * Looked up under the id tvAllReplys; unlike the reply item binding, this layout also requires
   * that view.
   */
  @NonNull
  public final TextView tvAllReplys;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final EmojiTextview tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ShapeableImageView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userHead;

  public SquareYdItemTopCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommentGood, @NonNull TextView tvAllReplys, @NonNull TextView tvComment,
      @NonNull EmojiTextview tvContent, @NonNull TextView tvLike, @NonNull TextView tvTime,
      @NonNull ShapeableImageView tvUserLevel, @NonNull TextView tvUserName,
      @NonNull ImageView userHead) {
    this.rootView = rootView;
    this.ivCommentGood = ivCommentGood;
    this.tvAllReplys = tvAllReplys;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareYdItemTopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached, with no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareYdItemTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root, not the parent, is what bind searches
    // and what the binding stores. addView attaches it afterwards when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.square_yd_item_top_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareYdItemTopCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Example: if tvContent is absent, id holds its value when the block is left, so the message
    // names tvContent's resource even though later ids such as tvLike were never checked.
    missingId: {
      id = R.id.ivCommentGood;
      ImageView ivCommentGood = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentGood == null) {
        break missingId;
      }

      id = R.id.tvAllReplys;
      TextView tvAllReplys = ViewBindings.findChildViewById(rootView, id);
      if (tvAllReplys == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextview tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      ShapeableImageView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userHead;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      return new SquareYdItemTopCommentBinding((LinearLayout) rootView, ivCommentGood, tvAllReplys,
          tvComment, tvContent, tvLike, tvTime, tvUserLevel, tvUserName, userHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
