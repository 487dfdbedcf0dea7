/*
 * Wraps the views of R.layout.book_rating_activity in typed fields: two score texts, a rating bar,
 * a write button, a title text, a status layout, a refresh layout and a list. Inflating always
 * goes through bind, which looks the eight views up in field order under a LinearLayout root. It
 * either returns one binding holding them all or throws a NullPointerException that names the
 * first absent id, so no field is ever left null.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hedgehog.ratingbar.RatingBar;
import com.hjq.shape.view.ShapeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.read.R;

/**
 * Binding for the rating page: score header, rating bar, write button and the review list.
 */
public final class BookRatingActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's lookups search only the views beneath it, never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTime;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ShapeButton btnWriteComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final StatusLayout hlStatusHint;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private BookRatingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScore,
      @NonNull TextView tvScoreTime,
      @NonNull RatingBar ratingBar,
      @NonNull ShapeButton btnWriteComment,
      @NonNull TextView tvCommentTitle,
      @NonNull StatusLayout hlStatusHint,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.tvScoreTime = tvScoreTime;
    this.ratingBar = ratingBar;
    this.btnWriteComment = btnWriteComment;
    this.tvCommentTitle = tvCommentTitle;
    this.hlStatusHint = hlStatusHint;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookRatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the new root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so when attachToParent is true bind always runs on a
    // root that already sits in the parent.
    View root = inflater.inflate(R.layout.book_rating_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookRatingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; if both ratingBar and recyclerView
    // are missing, only ratingBar is reported.
    missingId: {
      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreTime;
      TextView tvScoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTime == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The typed local forces a cast on the generic result, so an element of another class under
      // this id fails here with a ClassCastException rather than a null.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.btnWriteComment;
      ShapeButton btnWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.hlStatusHint;
      StatusLayout hlStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (hlStatusHint == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BookRatingActivityBinding((LinearLayout) rootView, tvScore, tvScoreTime, ratingBar, btnWriteComment, tvCommentTitle, hlStatusHint, refreshLayout, recyclerView);
    }
    // Reached only by a break, with id still set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
