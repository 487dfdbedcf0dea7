/*
 * Binds the reader payment dialog layout to typed fields: a dismiss icon, WeChat and Alipay rows
 * with their icons, an amount text and a confirm button. inflate builds the view tree and
 * delegates to bind, which finds seven required children in a fixed order and fails on the first
 * one absent. The resulting holder only stores references.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yd.base.widget.layout.RoundLinearLayout;
import com.yd.base.widget.view.RoundTextView;

import io.legado.app.R;

public final class YdReaderPayDialogBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView allPayIv;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RelativeLayout llAlipay;

  @NonNull
  public final RelativeLayout llWx;

  @NonNull
  public final RoundTextView tvConfirmPay;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final ImageView weixin;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private YdReaderPayDialogBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView allPayIv, @NonNull ImageView ivDismiss, @NonNull RelativeLayout llAlipay,
      @NonNull RelativeLayout llWx, @NonNull RoundTextView tvConfirmPay,
      @NonNull AppCompatTextView tvMoney, @NonNull ImageView weixin) {
    this.rootView = rootView;
    this.allPayIv = allPayIv;
    this.ivDismiss = ivDismiss;
    this.llAlipay = llAlipay;
    this.llWx = llWx;
    this.tvConfirmPay = tvConfirmPay;
    this.tvMoney = tvMoney;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent size the root without attaching it; attachment happens
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.yd_reader_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderPayDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves id holding the failed id. For example,
    // if ll_wx is absent, the lookups for allPayIv, ivDismiss and ll_alipay succeed first, and the
    // error names ll_wx.
    missingId: {
      id = R.id.allPayIv;
      ImageView allPayIv = ViewBindings.findChildViewById(rootView, id);
      if (allPayIv == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      RelativeLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      RelativeLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tvConfirmPay;
      RoundTextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      // The lookup result is cast to the declared field type on assignment, so a view with this id
      // of another class throws ClassCastException rather than taking the missing-view path.
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.weixin;
      ImageView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // The root must be a RoundLinearLayout or this cast throws ClassCastException.
      return new YdReaderPayDialogBinding((RoundLinearLayout) rootView, allPayIv, ivDismiss,
          llAlipay, llWx, tvConfirmPay, tvMoney, weixin);
    }
    // Turns the numeric id into its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
