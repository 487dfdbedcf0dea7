/*
 * View binding for about_activity: inflate creates the layout and hands its root to bind, which
 * finds tvVersion and builds the holder, or throws when that view is absent.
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

import com.zenvalor.read.R;

/**
 * Holds the views of R.layout.about_activity that its screen reads.
 */
public final class AboutActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  public AboutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; attachToParent alone decides whether
    // addView runs.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the failed lookup break out with id still naming it, so one throw
    // below covers it.
    missingId: {
      id = R.id.tvVersion;
      // findChildViewById searches below rootView, not rootView itself.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AboutActivityBinding((LinearLayout) rootView, tvVersion);
    }
    // getResourceName gives the full name, so the message ends in the package:id/tvVersion form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
