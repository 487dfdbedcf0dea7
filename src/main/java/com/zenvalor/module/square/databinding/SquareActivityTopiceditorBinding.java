/*
 * View binding for square_activity_topiceditor: both inflate overloads end in bind, which checks
 * the root for null and wraps it, with no child lookups.
 */
package com.zenvalor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvalor.module.square.R;

/**
 * Binding of the topic editor layout; the editor looks its views up itself, so only the root is
 * held.
 */
public final class SquareActivityTopiceditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SquareActivityTopiceditorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareActivityTopiceditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareActivityTopiceditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false gives the root the parent's layout
    // params, while attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.square_activity_topiceditor, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareActivityTopiceditorBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at runtime, so this explicit check turns a null into an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a LinearLayout; any other root type fails this cast with a
    // ClassCastException.
    return new SquareActivityTopiceditorBinding((LinearLayout) rootView);
  }
}
