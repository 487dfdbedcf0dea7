/*
 * View binding for activity_headportrait: bind looks up the title bar, head image, upload button
 * and the female and male grids in that order and builds the holder, throwing with the first
 * missing view's resource name.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.read.R;

/**
 * Holds the views of R.layout.activity_headportrait that its screen reads.
 */
public final class ActivityHeadportraitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PageActionBar titleBar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final RecyclerView rvFemale;

  @NonNull
  public final RecyclerView rvMale;

  /**
   * Public, so the views can be passed in directly, skipping bind's checks.
   */
  public ActivityHeadportraitBinding(@NonNull LinearLayout rootView, @NonNull PageActionBar titleBar, @NonNull ImageView ivHead, @NonNull TextView btnUpload, @NonNull RecyclerView rvFemale, @NonNull RecyclerView rvMale) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivHead = ivHead;
    this.btnUpload = btnUpload;
    this.rvFemale = rvFemale;
    this.rvMale = rvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadportraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadportraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView runs only when attachToParent is true, and
    // then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_headportrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadportraitBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failed lookup, so the throw below names that view and the
    // lookups after it never run.
    missingId: {
      id = R.id.titleBar;
      PageActionBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The found view is cast to the declared type on assignment, so a view of another type under
      // this ID throws ClassCastException here.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // Both grids are required; if the female grid is absent the male one is never looked up.
      id = R.id.rvFemale;
      RecyclerView rvFemale = ViewBindings.findChildViewById(rootView, id);
      if (rvFemale == null) {
        break missingId;
      }

      id = R.id.rvMale;
      RecyclerView rvMale = ViewBindings.findChildViewById(rootView, id);
      if (rvMale == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityHeadportraitBinding((LinearLayout) rootView, titleBar, ivHead, btnUpload, rvFemale, rvMale);
    }
    // For a missing upload button the message ends in package:id/btnUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
