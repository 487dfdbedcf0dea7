/*
 * Holds the inflated withdrawal layout with typed references to a back TextView, a MagicIndicator,
 * three more TextViews and a ViewPager. The inflate overloads produce the tree and pass it to
 * bind(). bind() checks the six children one by one in declaration order and only then calls the
 * constructor, so callers can use every field without null checks. Nothing here links the
 * MagicIndicator to the ViewPager or sets text; the class only stores references.
 */
package com.yd.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.yd.read.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds R.layout.yd_activity_withdrawal: the balance header, the record button and the two tabs.
 */
public final class YdActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ViewPager viewPager;

  public YdActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView backView, @NonNull MagicIndicator magicIndicator, @NonNull TextView tvGold, @NonNull TextView tvMoney, @NonNull TextView tvRecord, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.magicIndicator = magicIndicator;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
    this.tvRecord = tvRecord;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yd_activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdActivityWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Reaching its end
    // without a break means all six views were found.
    missingId: {
      id = R.id.backView;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // viewPager is looked up last. If both it and backView were missing, the message would name
      // backView, the first one checked.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // when all six children exist.
      return new YdActivityWithdrawalBinding((LinearLayout) rootView, backView, magicIndicator, tvGold, tvMoney, tvRecord, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
