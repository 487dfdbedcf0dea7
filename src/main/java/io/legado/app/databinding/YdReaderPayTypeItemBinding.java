/*
 * Binds one payment-type row: an image, a selection icon, a label, and the row container itself.
 * inflate builds the row and delegates to bind, which looks up the three child views by id and
 * reuses the root as the container field. The holder only stores references.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvalor.base.widget.layout.RoundRelativeLayout;

import io.legado.app.R;

public final class YdReaderPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView payTypeImage;

  @NonNull
  public final ShapeableImageView payTypeSelectIcon;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final RoundRelativeLayout readPayTypeLlt;

  /**
   * readPayTypeLlt receives the same object as rootView, so getRoot() and readPayTypeLlt both
   * return that row view.
   */
  private YdReaderPayTypeItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ShapeableImageView payTypeImage, @NonNull ShapeableImageView payTypeSelectIcon,
      @NonNull TextView payTypeTv, @NonNull RoundRelativeLayout readPayTypeLlt) {
    this.rootView = rootView;
    this.payTypeImage = payTypeImage;
    this.payTypeSelectIcon = payTypeSelectIcon;
    this.payTypeTv = payTypeTv;
    this.readPayTypeLlt = readPayTypeLlt;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row parent's layout params without attaching it; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.yd_reader_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderPayTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the three children are searched; the first one not found leaves its id in id and skips
    // to the error path.
    missingId: {
      id = R.id.pay_type_image;
      ShapeableImageView payTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (payTypeImage == null) {
        break missingId;
      }

      id = R.id.pay_type_select_icon;
      ShapeableImageView payTypeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (payTypeSelectIcon == null) {
        break missingId;
      }

      id = R.id.pay_type_tv;
      TextView payTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTv == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the container id on the root itself
      // cannot be found that way; the root is cast directly instead.
      RoundRelativeLayout readPayTypeLlt = (RoundRelativeLayout) rootView;

      return new YdReaderPayTypeItemBinding((RoundRelativeLayout) rootView, payTypeImage,
          payTypeSelectIcon, payTypeTv, readPayTypeLlt);
    }
    // Names the first missing child in package:type/entry form, for example a name ending in
    // id/pay_type_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
