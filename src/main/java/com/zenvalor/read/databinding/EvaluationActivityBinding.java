/*
 * Wraps the views of R.layout.evaluation_activity: a RelativeLayout title bar with a ShapeButton,
 * an input field, two count texts and a WrapRecyclerView for images. bind resolves the six views
 * in field order and builds the binding only when all exist; otherwise it throws with the first
 * missing name. The inflate overloads always finish through bind.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.view.ShapeButton;
import com.zenvalor.read.R;
import com.zenvalor.read.widget.WrapRecyclerView;

/**
 * Binding for the evaluation screen: title bar with submit, text, counters and the image grid.
 */
public final class EvaluationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Looked up by the snake_case id R.id.sb_right_actionbar, unlike the other fields whose ids
   * match their names.
   */
  @NonNull
  public final ShapeButton sbRightActionbar;

  @NonNull
  public final EditText etEvaluationContent;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final WrapRecyclerView rvImage;

  @NonNull
  public final TextView tvImageCount;

  private EvaluationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar,
      @NonNull ShapeButton sbRightActionbar,
      @NonNull EditText etEvaluationContent,
      @NonNull TextView tvContentCount,
      @NonNull WrapRecyclerView rvImage,
      @NonNull TextView tvImageCount) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.sbRightActionbar = sbRightActionbar;
    this.etEvaluationContent = etEvaluationContent;
    this.tvContentCount = tvContentCount;
    this.rvImage = rvImage;
    this.tvImageCount = tvImageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens by hand below and needs a parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The button is searched from the root, not from titleBar, so it is found wherever it sits
      // beneath the root.
      id = R.id.sb_right_actionbar;
      ShapeButton sbRightActionbar = ViewBindings.findChildViewById(rootView, id);
      if (sbRightActionbar == null) {
        break missingId;
      }

      id = R.id.etEvaluationContent;
      EditText etEvaluationContent = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluationContent == null) {
        break missingId;
      }

      id = R.id.tvContentCount;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.rvImage;
      // The lookup is cast to WrapRecyclerView, so an ordinary RecyclerView under this id throws a
      // ClassCastException here.
      WrapRecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      // Built only after all six lookups return views, so no public field is ever null.
      return new EvaluationActivityBinding((LinearLayout) rootView, titleBar, sbRightActionbar, etEvaluationContent, tvContentCount, rvImage, tvImageCount);
    }
    // id is the last one assigned, which is the lookup that failed, for example R.id.tvImageCount
    // if only that label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
