/*
 * Binds the welfare activity layout, a RelativeLayout root with one required child, the page
 * action bar, to final fields. inflate inflates the layout and passes its root to bind, which
 * throws a NullPointerException naming the id if the action bar is not found.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.base.widget.layout.PageActionBar;
import com.yd.read.R;

public final class YdMineWelfareActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id page_action_bar; the field name differs from the id.
   */
  @NonNull
  public final PageActionBar actionBar;

  public YdMineWelfareActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PageActionBar actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdMineWelfareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdMineWelfareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the layout root is what gets returned for
    // bind.
    View root = inflater.inflate(R.layout.yd_mine_welfare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdMineWelfareActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.page_action_bar;
      PageActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The root handed to bind must be a RelativeLayout, matching getRoot's return type, or this
      // cast throws ClassCastException.
      return new YdMineWelfareActivityBinding((RelativeLayout) rootView, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
