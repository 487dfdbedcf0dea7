/*
 * Wraps the reader page cover layout, whose root is a CustomCoverLayout, in a binding that exposes
 * only that root. bind looks up no child views; it only checks and casts the view it is given.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.layouts.CustomCoverLayout;

public final class YdReaderPageCoverViewBinding implements ViewBinding {
  @NonNull
  private final CustomCoverLayout rootView;

  private YdReaderPageCoverViewBinding(@NonNull CustomCoverLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomCoverLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderPageCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderPageCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; when
    // attachToParent is true the next step attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.yd_reader_page_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderPageCoverViewBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail first, so this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CustomCoverLayout throws ClassCastException here.
    return new YdReaderPageCoverViewBinding((CustomCoverLayout) rootView);
  }
}
