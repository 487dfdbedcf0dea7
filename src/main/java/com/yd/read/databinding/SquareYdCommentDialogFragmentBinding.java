/*
 * Binds the views of the comment dialog layout to typed final fields, either by inflating that
 * layout or by looking the views up in a root that already exists. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up five child views by id in a fixed order and
 * builds the binding only if every one is found. The first missing id stops the lookup and is
 * reported by resource name in a NullPointerException. The root must be a LinearLayout, since bind
 * casts it and getRoot returns it as one.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yd.base.widget.StatusLayout;
import com.yd.base.widget.view.RoundTextView;
import com.yd.read.R;

public final class SquareYdCommentDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView commentEdit;

  @NonNull
  public final ImageView hideDialogIcon;

  @NonNull
  public final LinearLayout commentInputLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StatusLayout statusLayout;

  public SquareYdCommentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView commentEdit, @NonNull ImageView hideDialogIcon,
      @NonNull LinearLayout commentInputLayout, @NonNull RecyclerView recycleView,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.hideDialogIcon = hideDialogIcon;
    this.commentInputLayout = commentInputLayout;
    this.recycleView = recycleView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareYdCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareYdCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand instead of being passed to the inflater, because an
    // attached inflate returns the parent rather than the layout root, and bind needs the root.
    // The parent is still used to build the root's layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.square_yd_comment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareYdCommentDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.etComment;
      RoundTextView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.ivHideDialog;
      ImageView hideDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideDialogIcon == null) {
        break missingId;
      }

      id = R.id.llEtComment;
      LinearLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.mRecycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.mStatusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      return new SquareYdCommentDialogFragmentBinding((LinearLayout) rootView, commentEdit,
          hideDialogIcon, commentInputLayout, recycleView, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
