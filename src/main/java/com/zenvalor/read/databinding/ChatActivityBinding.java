/*
 * Wraps the views of R.layout.chat_activity in typed fields: a banner text, an input field, an
 * image view, a list with its refresh layout, a notice text and a send text. bind checks the seven
 * views in declaration order and throws, naming the first missing id, before any binding exists.
 * The inflate overloads delegate to bind, while the public constructor lets a binding be built
 * from views found elsewhere.
 */
package com.zenvalor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvalor.read.R;

/**
 * Holds the views of R.layout.chat_activity that its screen reads.
 */
public final class ChatActivityBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly as well as through getRoot; it is the same
   * object either way.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeBanner;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView pickImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView replyNotice;

  @NonNull
  public final TextView sendButton;

  /**
   * Stores each view as given; when a binding is built this way, none of bind's lookups or its
   * missing-view error take place.
   */
  public ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBanner, @NonNull EditText inputText, @NonNull ImageView pickImageView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView replyNotice, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
    this.inputText = inputText;
    this.pickImageView = pickImageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.replyNotice = replyNotice;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching is done by the addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code, so the constructor runs only after all
    // seven lookups succeed.
    missingId: {
      id = R.id.closeBanner;
      TextView closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.pickImageView;
      ImageView pickImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.replyNotice;
      TextView replyNotice = ViewBindings.findChildViewById(rootView, id);
      if (replyNotice == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class fails with a ClassCastException
      // after the lookups pass.
      return new ChatActivityBinding((LinearLayout) rootView, closeBanner, inputText, pickImageView, recyclerView, refreshLayout, replyNotice, sendButton);
    }
    // getResourceName gives the full name, so a missing send view ends the message with
    // id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
