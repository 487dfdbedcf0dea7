/*
 * Gives typed access to the five views of R.layout.findbook_activity under its LinearLayout root.
 * inflate builds the tree and calls bind, which looks up each view by id and stops at the first
 * one that is missing. When all five are found, bind passes them to the constructor. A binding
 * built directly through the public constructor gets no lookup and no null check of its arguments.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.read.widget.WrapRecyclerView;
import com.zenvalor.read.R;

/**
 * Holds the views of R.layout.findbook_activity that its screen reads.
 */
public final class FindbookActivityBinding implements ViewBinding {
  /**
   * Public and final, so it can be read directly as well as through getRoot; both give the same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final WrapRecyclerView rvImages;

  /**
   * Typed as EditText despite the tv prefix, so the view at R.id.tvBookName must be an EditText or
   * bind throws a ClassCastException; the same holds for tvContact.
   */
  @NonNull
  public final EditText tvBookName;

  @NonNull
  public final EditText tvContact;

  @NonNull
  public final TextView tvCount;

  public FindbookActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription, @NonNull WrapRecyclerView rvImages, @NonNull EditText tvBookName, @NonNull EditText tvContact, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.rvImages = rvImages;
    this.tvBookName = tvBookName;
    this.tvContact = tvContact;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindbookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindbookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root and not parent. It is
    // then added by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.findbook_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindbookActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first missing
    // view, which the message below turns into its resource name.
    missingId: {
      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.rvImages;
      WrapRecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      EditText tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvContact;
      EditText tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new FindbookActivityBinding((LinearLayout) rootView, etDescription, rvImages, tvBookName, tvContact, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
