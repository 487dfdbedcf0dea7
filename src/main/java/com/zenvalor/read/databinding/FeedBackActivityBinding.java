/*
 * Wraps the views of R.layout.feed_back_activity: contact and feedback inputs, an image list, two
 * plain views, and image and text count labels. bind checks the seven views in field order and
 * throws naming the first absent id. The inflate overloads delegate to bind, while the public
 * constructor accepts views gathered by other means.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.read.widget.WrapRecyclerView;
import com.zenvalor.read.R;

/**
 * Holds the views of R.layout.feed_back_activity that its screen reads.
 */
public final class FeedBackActivityBinding implements ViewBinding {
  /**
   * Public, so the root is reachable directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final WrapRecyclerView imagePaths;

  /**
   * Typed as View, as is titleBar, so either accepts any widget class; their lookups fail only
   * when the id is absent.
   */
  @NonNull
  public final View recordDot;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Assigns the arguments as given; building a binding this way skips the lookups and missing-view
   * checks in bind.
   */
  public FeedBackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact, @NonNull EditText etFeedback, @NonNull WrapRecyclerView imagePaths, @NonNull View recordDot, @NonNull View titleBar, @NonNull TextView tvImageCount, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etFeedback = etFeedback;
    this.imagePaths = imagePaths;
    this.recordDot = recordDot;
    this.titleBar = titleBar;
    this.tvImageCount = tvImageCount;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent serves only for layout params; the addView below does
    // the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.feed_back_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips straight past the return to the error lines, carrying the current id with
    // it.
    missingId: {
      id = R.id.etContact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.imagePaths;
      WrapRecyclerView imagePaths = ViewBindings.findChildViewById(rootView, id);
      if (imagePaths == null) {
        break missingId;
      }

      id = R.id.recordDot;
      View recordDot = ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class fails this cast once all lookups have
      // passed.
      return new FeedBackActivityBinding((LinearLayout) rootView, etContact, etFeedback, imagePaths, recordDot, titleBar, tvImageCount, tvTextCount);
    }
    // Builds the message from the resource name, for example one ending in id/etFeedback when the
    // feedback field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
