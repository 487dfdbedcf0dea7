/*
 * Wraps the views of R.layout.activity_vote_list in typed fields. Both inflate overloads end in
 * bind, which can also take a root inflated elsewhere. bind finds the pager, the container, the
 * close button and the indicator in that order. It builds the binding only when all four are
 * present, and otherwise throws naming the first one missing.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.zenvalor.read.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the vote ranking screen: the pager under a bar with the close button and the tabs.
 */
public final class ActivityVoteListBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the passed root to FrameLayout, so a layout with another
   * root class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  private ActivityVoteListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager viewPager,
      @NonNull LinearLayout container,
      @NonNull TextView closeButton,
      @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.container = container;
    this.closeButton = closeButton;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; the root is added by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      return new ActivityVoteListBinding((FrameLayout) rootView, viewPager, container, closeButton, magicIndicator);
    }
    // Turns the int id into its full resource name; a missing close button, for example, yields a
    // message ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
