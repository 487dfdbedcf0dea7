/*
 * Holds the views of mine_common_function_layout as final fields: a LinearLayout root, seven
 * SettingBar rows, one RelativeLayout and a plain View. Callers create it through inflate, which
 * defers to bind, or they call bind directly on a view they already inflated. bind looks up the
 * nine children in a set order and builds the object only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalor.base.widget.layout.SettingBar;
import com.zenvalor.read.R;

public final class MineCommonFunctionLayoutBinding implements ViewBinding {
  /**
   * Root container; bind requires the view it gets to be a LinearLayout and casts it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingBar mineAboutUs;

  @NonNull
  public final SettingBar mineAchievementCenter;

  @NonNull
  public final SettingBar mineBeWirter;

  @NonNull
  public final SettingBar mineDownManager;

  /**
   * Unlike the SettingBar entries this one is a RelativeLayout, so bind looks it up with that
   * type.
   */
  @NonNull
  public final RelativeLayout mineFeedback;

  @NonNull
  public final SettingBar mineFindBook;

  @NonNull
  public final SettingBar mineMyCoupon;

  @NonNull
  public final SettingBar mineSkin;

  /**
   * Typed as a plain View, so any view class under the read_dot id is accepted.
   */
  @NonNull
  public final View readDot;

  /**
   * Assigns the fields without checks; bind is the path that guarantees none of them is null.
   */
  public MineCommonFunctionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingBar mineAboutUs, @NonNull SettingBar mineAchievementCenter,
      @NonNull SettingBar mineBeWirter, @NonNull SettingBar mineDownManager,
      @NonNull RelativeLayout mineFeedback, @NonNull SettingBar mineFindBook,
      @NonNull SettingBar mineMyCoupon, @NonNull SettingBar mineSkin, @NonNull View readDot) {
    this.rootView = rootView;
    this.mineAboutUs = mineAboutUs;
    this.mineAchievementCenter = mineAchievementCenter;
    this.mineBeWirter = mineBeWirter;
    this.mineDownManager = mineDownManager;
    this.mineFeedback = mineFeedback;
    this.mineFindBook = mineFindBook;
    this.mineMyCoupon = mineMyCoupon;
    this.mineSkin = mineSkin;
    this.readDot = readDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCommonFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommonFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so the inflated root is returned; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.mine_common_function_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommonFunctionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id set to the lookup that failed, so the code after the block can name
    // it.
    missingId: {
      id = R.id.mine_about_us;
      // The lookup result is cast to SettingBar on assignment, so a view of another class under
      // this id fails with ClassCastException instead of the missing-view error.
      SettingBar mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_achievement_center;
      SettingBar mineAchievementCenter = ViewBindings.findChildViewById(rootView, id);
      if (mineAchievementCenter == null) {
        break missingId;
      }

      id = R.id.mine_be_wirter;
      SettingBar mineBeWirter = ViewBindings.findChildViewById(rootView, id);
      if (mineBeWirter == null) {
        break missingId;
      }

      id = R.id.mine_down_manager;
      SettingBar mineDownManager = ViewBindings.findChildViewById(rootView, id);
      if (mineDownManager == null) {
        break missingId;
      }

      id = R.id.mine_feedback;
      RelativeLayout mineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedback == null) {
        break missingId;
      }

      id = R.id.mine_find_book;
      SettingBar mineFindBook = ViewBindings.findChildViewById(rootView, id);
      if (mineFindBook == null) {
        break missingId;
      }

      id = R.id.mine_my_coupon;
      SettingBar mineMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mineMyCoupon == null) {
        break missingId;
      }

      id = R.id.mine_skin;
      SettingBar mineSkin = ViewBindings.findChildViewById(rootView, id);
      if (mineSkin == null) {
        break missingId;
      }

      id = R.id.read_dot;
      View readDot = ViewBindings.findChildViewById(rootView, id);
      if (readDot == null) {
        break missingId;
      }

      return new MineCommonFunctionLayoutBinding((LinearLayout) rootView, mineAboutUs,
          mineAchievementCenter, mineBeWirter, mineDownManager, mineFeedback, mineFindBook,
          mineMyCoupon, mineSkin, readDot);
    }
    // For example, if mine_about_us resolves but mine_achievement_center does not, id holds
    // mine_achievement_center and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
