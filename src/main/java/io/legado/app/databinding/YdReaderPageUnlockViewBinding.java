/*
 * Wraps the custom chapter unlock layout, whose root is a CustomChapterUnLockLayout, in a binding
 * that exposes only that root. inflate builds the view and delegates to bind, which only checks
 * for null and casts.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.layouts.CustomChapterUnLockLayout;

/**
 * 自定义的章节解锁
 */
public final class YdReaderPageUnlockViewBinding implements ViewBinding {
  @NonNull
  private final CustomChapterUnLockLayout rootView;

  private YdReaderPageUnlockViewBinding(@NonNull CustomChapterUnLockLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomChapterUnLockLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdReaderPageUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdReaderPageUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies parent's layout params without attaching; if
    // attachToParent is true the root is added next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.yd_reader_page_unlock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdReaderPageUnlockViewBinding bind(@NonNull View rootView) {
    // bind resolves no children, so this is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new YdReaderPageUnlockViewBinding((CustomChapterUnLockLayout) rootView);
  }
}
