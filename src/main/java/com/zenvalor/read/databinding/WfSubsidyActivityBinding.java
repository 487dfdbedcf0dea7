/*
 * Gives typed access to the five views of R.layout.wf_subsidy_activity under its LinearLayout
 * root. The layout's ids are snake_case and each becomes a camelCase field, so R.id.time_layout is
 * stored as timeLayout. inflate builds the tree and calls bind, which checks the ids in order and
 * throws at the first one missing. The public constructor stores its arguments without any check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.read.R;
import com.zenvalor.read.widget.SubsidyCountdownView;

/**
 * Holds R.layout.wf_subsidy_activity: the meal window, its countdown and the claim button.
 */
public final class WfSubsidyActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView detailView;

  /**
   * A TextView, not a Button: bind casts whatever sits at R.id.receive_button to TextView, so any
   * TextView subclass works there.
   */
  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final ImageView timeImage;

  /**
   * Must be a SubsidyCountdownView at R.id.time_layout; a view of any other class at that id makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final SubsidyCountdownView timeLayout;

  @NonNull
  public final TextView timeText;

  public WfSubsidyActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView detailView, @NonNull TextView receiveButton, @NonNull ImageView timeImage, @NonNull SubsidyCountdownView timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.receiveButton = receiveButton;
    this.timeImage = timeImage;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WfSubsidyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WfSubsidyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's root. When
    // attachToParent is true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.wf_subsidy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WfSubsidyActivityBinding bind(@NonNull View rootView) {
    int id;
    // For example, if time_image is absent, the lookups of detail_view and receive_button pass and
    // id is left at R.id.time_image, so the exception names that id; time_layout and time_text are
    // never searched.
    missingId: {
      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.receive_button;
      TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.time_image;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.time_layout;
      SubsidyCountdownView timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new WfSubsidyActivityBinding((LinearLayout) rootView, detailView, receiveButton, timeImage, timeLayout, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
