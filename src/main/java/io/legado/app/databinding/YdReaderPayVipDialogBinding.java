/*
 * Binds the VIP payment dialog layout to typed fields: a title, WeChat and Alipay rows with their
 * selection icons, an outer pay container and an open-VIP button. inflate builds the view tree and
 * delegates to bind, which finds seven required children in a fixed order under a FrameLayout
 * root. The first child it cannot find ends the binding with an exception that names it. The
 * holder only stores references.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;

import io.legado.app.R;

public final class YdReaderPayVipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final ImageView ivZfbSelect;

  @NonNull
  public final LinearLayout llPayVip;

  @NonNull
  public final LinearLayout llWxPayVip;

  @NonNull
  public final LinearLayout llZfbPayVip;

  @NonNull
  public final ShapeButton sbOpenVip;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so only bind constructs this holder, after every child lookup has succeeded.
   */
  private YdReaderPayVipDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWxSelect,
      @NonNull ImageView ivZfbSelect, @NonNull LinearLayout llPayVip,
      @NonNull LinearLayout llWxPayVip, @NonNull LinearLayout llZfbPayVip,
      @NonNull ShapeButton sbOpenVip, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.ivWxSelect = ivWxSelect;
    this.ivZfbSelect = ivZfbSelect;
    this.llPayVip = llPayVip;
    this.llWxPayVip = llWxPayVip;
    this.llZfbPayVip = llZfbPayVip;
    this.sbOpenVip = sbOpenVip;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderPayVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderPayVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; when
    // attachToParent is true the next step adds the root, and parent must be non-null.
    View root = inflater.inflate(R.layout.yd_reader_pay_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderPayVipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the failed child. For example, if
    // ll_zfb_pay_vip is absent, the four lookups before it succeed and the message reports that
    // id; sb_open_vip and tv_vip_title are never searched.
    missingId: {
      id = R.id.ivWxSelect;
      ImageView ivWxSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.ivZfbSelect;
      ImageView ivZfbSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivZfbSelect == null) {
        break missingId;
      }

      id = R.id.ll_pay_vip;
      LinearLayout llPayVip = ViewBindings.findChildViewById(rootView, id);
      if (llPayVip == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay_vip;
      LinearLayout llWxPayVip = ViewBindings.findChildViewById(rootView, id);
      if (llWxPayVip == null) {
        break missingId;
      }

      id = R.id.ll_zfb_pay_vip;
      LinearLayout llZfbPayVip = ViewBindings.findChildViewById(rootView, id);
      if (llZfbPayVip == null) {
        break missingId;
      }

      id = R.id.sb_open_vip;
      ShapeButton sbOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new YdReaderPayVipDialogBinding((FrameLayout) rootView, ivWxSelect, ivZfbSelect,
          llPayVip, llWxPayVip, llZfbPayVip, sbOpenVip, tvVipTitle);
    }
    // getResourceName turns the id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
