/*
 * Gives typed access to the views of R.layout.finalchapter_activity, whose root is a LinearLayout.
 * inflate builds the view tree and hands its root to bind. bind looks up each of the twenty-one
 * child views by id in a fixed order and passes them all to the private constructor, which only
 * stores them. A binding can therefore be made only through inflate or bind, and every public
 * field is set once and is never null afterwards. getRoot returns the stored root for the caller
 * to show or attach.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hedgehog.ratingbar.RatingBar;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.read.R;

/**
 * Binding for the book-end page: status, rating, urge and reward, the recommended book and the way on.
 */
public final class FinalchapterActivityBinding implements ViewBinding {
  /**
   * Private here, so callers reach the root only through getRoot; it is the same view object that
   * was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageActionBar titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvSerialStatus;

  @NonNull
  public final TextView tvReadingTip;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreCount;

  /**
   * This is the RatingBar from com.hedgehog.ratingbar, not android.widget.RatingBar, so the layout
   * must declare that class at R.id.ratingBar or bind fails with a ClassCastException.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCommentStatus;

  @NonNull
  public final Button btnUrge;

  @NonNull
  public final Button btnReward;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvReadMinutes;

  @NonNull
  public final TextView tvReadingCount;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final Button btnContinueRead;

  @NonNull
  public final Button btnBookstore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a TextView, so any TextView subclass placed at this id in the layout, a Button
   * included, satisfies the lookup.
   */
  @NonNull
  public final TextView btnBackTop;

  /**
   * Only bind calls this, and only after every view has been found, so no argument is ever null.
   */
  private FinalchapterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PageActionBar titleBar,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvSerialStatus,
      @NonNull TextView tvReadingTip,
      @NonNull TextView tvScore,
      @NonNull TextView tvScoreCount,
      @NonNull RatingBar ratingBar,
      @NonNull TextView tvCommentStatus,
      @NonNull Button btnUrge,
      @NonNull Button btnReward,
      @NonNull ImageView ivCover,
      @NonNull TextView tvBookName,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvCategory,
      @NonNull TextView tvReadMinutes,
      @NonNull TextView tvReadingCount,
      @NonNull TextView tvBookDesc,
      @NonNull Button btnContinueRead,
      @NonNull Button btnBookstore,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView btnBackTop) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.tvSerialStatus = tvSerialStatus;
    this.tvReadingTip = tvReadingTip;
    this.tvScore = tvScore;
    this.tvScoreCount = tvScoreCount;
    this.ratingBar = ratingBar;
    this.tvCommentStatus = tvCommentStatus;
    this.btnUrge = btnUrge;
    this.btnReward = btnReward;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
    this.tvSubtitle = tvSubtitle;
    this.tvCategory = tvCategory;
    this.tvReadMinutes = tvReadMinutes;
    this.tvReadingCount = tvReadingCount;
    this.tvBookDesc = tvBookDesc;
    this.btnContinueRead = btnContinueRead;
    this.btnBookstore = btnBookstore;
    this.recyclerView = recyclerView;
    this.btnBackTop = btnBackTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalchapterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's LayoutParams from, so the root
    // keeps none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalchapterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Inflating with true
    // would return the parent rather than the layout's root, and bind needs the root. Passing
    // parent still lets the inflater make LayoutParams for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.finalchapter_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalchapterActivityBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and breaks out, id still names the view
    // that was missing.
    int id;
    // The checks run in field order and stop at the first null, so only one missing view is
    // reported even when several are absent. For example, a layout lacking both ratingBar and
    // btnUrge breaks out at ratingBar, and btnUrge is never looked up.
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is cast to the declared type, so a view of another class at this id throws a
      // ClassCastException instead of breaking out.
      PageActionBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvSerialStatus;
      TextView tvSerialStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialStatus == null) {
        break missingId;
      }

      id = R.id.tvReadingTip;
      TextView tvReadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTip == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreCount;
      TextView tvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCount == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvCommentStatus;
      TextView tvCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentStatus == null) {
        break missingId;
      }

      id = R.id.btnUrge;
      Button btnUrge = ViewBindings.findChildViewById(rootView, id);
      if (btnUrge == null) {
        break missingId;
      }

      id = R.id.btnReward;
      Button btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvReadMinutes;
      TextView tvReadMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMinutes == null) {
        break missingId;
      }

      id = R.id.tvReadingCount;
      TextView tvReadingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingCount == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.btnContinueRead;
      Button btnContinueRead = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueRead == null) {
        break missingId;
      }

      id = R.id.btnBookstore;
      Button btnBookstore = ViewBindings.findChildViewById(rootView, id);
      if (btnBookstore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnBackTop;
      TextView btnBackTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTop == null) {
        break missingId;
      }

      // Reached only when all twenty-one views were found; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new FinalchapterActivityBinding((LinearLayout) rootView, titleBar, scrollView, tvSerialStatus, tvReadingTip, tvScore, tvScoreCount, ratingBar, tvCommentStatus, btnUrge, btnReward, ivCover, tvBookName, tvSubtitle, tvCategory, tvReadMinutes, tvReadingCount, tvBookDesc, btnContinueRead, btnBookstore, recyclerView, btnBackTop);
    }
    // getResourceName gives the full name in the form package:id/entry, for example
    // package:id/ratingBar when the rating bar was absent. This local String can share the label's
    // name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
