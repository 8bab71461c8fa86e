/*
 * Binds the fragment_webview layout: a LinearLayout root with a back ImageButton, two FrameLayouts
 * (fl and statusBar), a status-bar TextView and a WebView. Callers get an instance from inflate or
 * bind. bind resolves the five children by id in order and either returns a fully populated
 * instance or throws naming the first id it could not find. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView statusBarText;

  @NonNull
  public final WebView webview;

  /**
   * Private, so construction goes through bind, which passes only views it has located.
   */
  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FrameLayout fl, @NonNull FrameLayout statusBar, @NonNull TextView statusBarText,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fl = fl;
    this.statusBar = statusBar;
    this.statusBarText = statusBarText;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters. The real
    // attach follows once, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place. For example, if only
    // statusBarText is missing, btnBack, fl and statusBar are found, id is R.id.statusBarText at
    // the break, the message names it, and the webview lookup never runs.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.statusBar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBarText;
      TextView statusBarText = ViewBindings.findChildViewById(rootView, id);
      if (statusBarText == null) {
        break missingId;
      }

      id = R.id.webview;
      // The result is cast to WebView on assignment. A view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. This happens only
      // after all five children were found.
      return new FragmentWebviewBinding((LinearLayout) rootView, btnBack, fl, statusBar,
          statusBarText, webview);
    }
    // Resolves the failed id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
