/*
 * Binds the reader's VIP-for-ads dialog layout to typed fields, so callers reach its views without
 * their own lookups. Both inflate overloads inflate the layout and pass the root to bind, which
 * finds five required children by id and builds the holder. bind can also wrap a view inflated
 * elsewhere.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.zenvalor.base.widget.view.MediumBoldTextView;

import io.legado.app.R;

/**
 * 阅读器 开通vip DIALOG
 */
public final class YdReaderOpenVipForAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView freeAdTimeStv;

  @NonNull
  public final MediumBoldTextView openAdDes;

  @NonNull
  public final ShapeableImageView openVipClose;

  @NonNull
  public final ShapeButton openVipSbt;

  @NonNull
  public final TextView watchAdTv;

  /**
   * Private, so only bind creates instances, and only after every child has been found.
   */
  private YdReaderOpenVipForAdDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView freeAdTimeStv, @NonNull MediumBoldTextView openAdDes,
      @NonNull ShapeableImageView openVipClose, @NonNull ShapeButton openVipSbt,
      @NonNull TextView watchAdTv) {
    this.rootView = rootView;
    this.freeAdTimeStv = freeAdTimeStv;
    this.openAdDes = openAdDes;
    this.openVipClose = openVipClose;
    this.openVipSbt = openVipSbt;
    this.watchAdTv = watchAdTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderOpenVipForAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderOpenVipForAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params without attaching it;
    // attaching happens below, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.yd_reader_open_vip_for_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderOpenVipForAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the child that
    // was not found; only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.free_ad_time_stv;
      ShapeTextView freeAdTimeStv = ViewBindings.findChildViewById(rootView, id);
      if (freeAdTimeStv == null) {
        break missingId;
      }

      id = R.id.open_ad_des;
      MediumBoldTextView openAdDes = ViewBindings.findChildViewById(rootView, id);
      if (openAdDes == null) {
        break missingId;
      }

      id = R.id.open_vip_close;
      ShapeableImageView openVipClose = ViewBindings.findChildViewById(rootView, id);
      if (openVipClose == null) {
        break missingId;
      }

      id = R.id.open_vip_sbt;
      ShapeButton openVipSbt = ViewBindings.findChildViewById(rootView, id);
      if (openVipSbt == null) {
        break missingId;
      }

      id = R.id.watch_ad_tv;
      TextView watchAdTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new YdReaderOpenVipForAdDialogBinding((LinearLayout) rootView, freeAdTimeStv,
          openAdDes, openVipClose, openVipSbt, watchAdTv);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing open_ad_des yields
    // a message ending in id/open_ad_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
