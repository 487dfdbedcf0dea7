/*
 * Wraps the views of R.layout.dyanmic_details_headview: an avatar, a name view, time, follow and
 * content texts, an image list, like and reply texts, a comment count, a placeholder view and
 * interactiveView. bind resolves the eleven views in field order beneath a LinearLayout root and
 * returns a binding only when every one is found. The first gap throws a NullPointerException
 * carrying its resource name. Both inflate overloads build the view tree and hand it to bind.
 */
package com.zenvalor.read.databinding;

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
import com.yd.base.widget.HeadCircleImageView;
import com.yd.base.widget.UserInfoView;
import com.zenvalor.read.R;

/**
 * Binding for the dynamic details header: author, follow, content, images, like/reply and the comment count.
 */
public final class DyanmicDetailsHeadviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout interactiveView;

  @NonNull
  public final HeadCircleImageView ivHead;

  @NonNull
  public final UserInfoView nameView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Declared as plain View, so any widget class carrying R.id.placeholder passes the lookup; only
   * its absence fails.
   */
  @NonNull
  public final View placeholder;

  private DyanmicDetailsHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout interactiveView,
      @NonNull HeadCircleImageView ivHead,
      @NonNull UserInfoView nameView,
      @NonNull TextView tvTime,
      @NonNull TextView tvFollow,
      @NonNull TextView tvContent,
      @NonNull RecyclerView rvImages,
      @NonNull TextView tvLike,
      @NonNull TextView tvReply,
      @NonNull TextView tvCommentCount,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.interactiveView = interactiveView;
    this.ivHead = ivHead;
    this.nameView = nameView;
    this.tvTime = tvTime;
    this.tvFollow = tvFollow;
    this.tvContent = tvContent;
    this.rvImages = rvImages;
    this.tvLike = tvLike;
    this.tvReply = tvReply;
    this.tvCommentCount = tvCommentCount;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyanmicDetailsHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyanmicDetailsHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind sees the tree only once, after the optional
    // addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dyanmic_details_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyanmicDetailsHeadviewBinding bind(@NonNull View rootView) {
    // Updated before each search so the error path can name whichever lookup returned null.
    int id;
    missingId: {
      id = R.id.interactiveView;
      LinearLayout interactiveView = ViewBindings.findChildViewById(rootView, id);
      if (interactiveView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The generic result is cast to the local's type, so a view of a different class under
      // R.id.ivHead throws a ClassCastException instead of reaching the null check.
      HeadCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nameView;
      UserInfoView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Last of eleven checks; if it alone is missing, the ten earlier views are discarded and the
      // error names id/placeholder.
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order above;
      // swapping two same-typed views such as tvLike and tvReply would still compile.
      return new DyanmicDetailsHeadviewBinding((LinearLayout) rootView, interactiveView, ivHead, nameView, tvTime, tvFollow, tvContent, rvImages, tvLike, tvReply, tvCommentCount, placeholder);
    }
    // Resolves the failed id to a name ending in, for example, id/tvFollow for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
