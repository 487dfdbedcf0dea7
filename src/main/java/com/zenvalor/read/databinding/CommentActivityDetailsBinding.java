/*
 * Wraps the views of R.layout.comment_activity_details, including an included block that gets its
 * own CommonRefreshStatusListBinding. bind finds the title bar, then the include root, binds that
 * block, then finds the comment button, throwing on the first view it cannot find.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.read.R;

/**
 * Binding for the comment details screen: title bar, the included list block and the comment button.
 */
public final class CommentActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageActionBar titleBar;

  /**
   * Nested binding for the included block; its views are reached through this field, for example
   * include.recyclerView.
   */
  @NonNull
  public final CommonRefreshStatusListBinding include;

  @NonNull
  public final TextView commentButton;

  private CommentActivityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull PageActionBar titleBar,
      @NonNull CommonRefreshStatusListBinding include,
      @NonNull TextView commentButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.include = include;
    this.commentButton = commentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      PageActionBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.include;
      // Finds the included block's root under R.id.include; only its presence is checked here, and
      // its inner views are checked by the nested bind below.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // A missing view inside the block throws from the nested bind with that view's name, before
      // commentButton is ever looked up.
      CommonRefreshStatusListBinding include = CommonRefreshStatusListBinding.bind(includeView);

      id = R.id.commentButton;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class fails here with a
      // ClassCastException.
      return new CommentActivityDetailsBinding((LinearLayout) rootView, titleBar, include, commentButton);
    }
    // id still holds the failed lookup, which is titleBar, include or commentButton; failures
    // inside the block never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
