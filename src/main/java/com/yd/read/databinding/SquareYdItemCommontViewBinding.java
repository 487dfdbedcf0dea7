/*
 * Binds the views of one comment item layout, a LinearLayout root with twelve required child
 * views, to typed final fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind looks up every child by id in
 * declaration order and stops at the first one that is absent, throwing a NullPointerException
 * that names that id's resource. Only when all twelve are found is the binding built. A binding
 * does no further lookups, and its fields are final, so each field stays bound to the same view
 * for the binding's lifetime.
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

import com.yd.base.widget.HeadCircleImageView;
import com.yd.base.widget.UserInfoView;
import com.yd.base.widget.view.NoScrollRecycleView;
import com.yd.lib.emoji.widget.EmojiTextview;
import com.yd.read.R;

public final class SquareYdItemCommontViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView commentMore;

  @NonNull
  public final ImageView ivCommentGood;

  @NonNull
  public final NoScrollRecycleView mReplyRecycle;

  /**
   * Bound from the id rl_info, a different resource from the rlInfo id that fills rlInfo_ below;
   * the two fields also differ in type.
   */
  @NonNull
  public final LinearLayout rlInfo;

  /**
   * Bound from the id rlInfo; the trailing underscore keeps this field apart from rlInfo, which
   * holds the view with id rl_info.
   */
  @NonNull
  public final UserInfoView rlInfo_;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ImageView tvCommentIcon;

  @NonNull
  public final EmojiTextview tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final HeadCircleImageView userHead;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the id viewLineBottom.
   */
  @NonNull
  public final View viewLineBottom;

  public SquareYdItemCommontViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentMore, @NonNull ImageView ivCommentGood,
      @NonNull NoScrollRecycleView mReplyRecycle, @NonNull LinearLayout rlInfo,
      @NonNull UserInfoView rlInfo_, @NonNull TextView tvComment, @NonNull ImageView tvCommentIcon,
      @NonNull EmojiTextview tvContent, @NonNull TextView tvLike, @NonNull TextView tvTime,
      @NonNull HeadCircleImageView userHead, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.commentMore = commentMore;
    this.ivCommentGood = ivCommentGood;
    this.mReplyRecycle = mReplyRecycle;
    this.rlInfo = rlInfo;
    this.rlInfo_ = rlInfo_;
    this.tvComment = tvComment;
    this.tvCommentIcon = tvCommentIcon;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.userHead = userHead;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareYdItemCommontViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareYdItemCommontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params fitting it. Attaching is done
    // afterwards with addView so that bind receives the layout root, not the parent that an
    // attached inflate would return.
    View root = inflater.inflate(R.layout.square_yd_item_commont_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareYdItemCommontViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.commentMore;
      ImageView commentMore = ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      id = R.id.ivCommentGood;
      ImageView ivCommentGood = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentGood == null) {
        break missingId;
      }

      id = R.id.mReplyRecycle;
      NoScrollRecycleView mReplyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (mReplyRecycle == null) {
        break missingId;
      }

      // If several views are absent, the exception names only the first in this order; for
      // example, with both rl_info and tvTime missing, it reports rl_info.
      id = R.id.rl_info;
      LinearLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      UserInfoView rlInfo_ = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo_ == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_icon;
      ImageView tvCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIcon == null) {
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

      id = R.id.userHead;
      HeadCircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or a ClassCastException is
      // thrown after all lookups succeed.
      return new SquareYdItemCommontViewBinding((LinearLayout) rootView, commentMore, ivCommentGood,
          mReplyRecycle, rlInfo, rlInfo_, tvComment, tvCommentIcon, tvContent, tvLike, tvTime,
          userHead, viewLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
