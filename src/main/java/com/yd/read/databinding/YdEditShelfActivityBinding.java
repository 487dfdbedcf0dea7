/*
 * Holds the inflated bookshelf edit layout: a StatusLayout, a RecyclerView and five TextViews
 * under a LinearLayout root. Both inflate overloads end in bind(), which resolves the seven
 * children in declaration order. If one is missing, it throws a NullPointerException carrying that
 * child's resource name; otherwise it passes all seven to the constructor. Every field is final
 * and non-null once an instance exists, so the views can be used without null checks.
 */
package com.yd.read.databinding;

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

import com.yd.base.widget.StatusLayout;
import com.yd.read.R;

/**
 * Binding of the bookshelf edit layout: the list inside its status layout and the bottom bar.
 */
public final class YdEditShelfActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatusLayout mStatusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFindSimilar;

  public YdEditShelfActivityBinding(@NonNull LinearLayout rootView,
      @NonNull StatusLayout mStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectCount, @NonNull TextView tvFinish,
      @NonNull TextView tvDelete, @NonNull TextView tvFindSimilar) {
    this.rootView = rootView;
    this.mStatusLayout = mStatusLayout;
    this.recyclerView = recyclerView;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCount = tvSelectCount;
    this.tvFinish = tvFinish;
    this.tvDelete = tvDelete;
    this.tvFindSimilar = tvFindSimilar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdEditShelfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdEditShelfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yd_edit_shelf_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdEditShelfActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mStatusLayout;
      StatusLayout mStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatusLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // If the layout lacked only tvSelectCount, the lookups of mStatusLayout, recyclerView and
      // tvSelectAll would succeed and id would be R.id.tvSelectCount at the break. tvFinish,
      // tvDelete and tvFindSimilar would then never be searched.
      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFindSimilar;
      TextView tvFindSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvFindSimilar == null) {
        break missingId;
      }

      // Five TextView arguments follow each other here, so their match with the constructor's
      // parameters rests on position alone, not on type.
      return new YdEditShelfActivityBinding((LinearLayout) rootView, mStatusLayout, recyclerView,
          tvSelectAll, tvSelectCount, tvFinish, tvDelete, tvFindSimilar);
    }
    // The message is built from the resource entry name, for example ending in id/tvSelectCount,
    // which points to the ID in the layout XML rather than to a Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
