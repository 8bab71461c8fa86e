/*
 * Wraps the loading_dialog layout into one object with typed references to its root LinearLayout,
 * a TextView and a ProgressBar. Both inflate overloads end in bind, which looks up each required
 * child by id. If a child is missing, bind throws a NullPointerException naming the first missing
 * id rather than returning a partly filled binding. The root doubles as loadingContainer, so
 * rootView and loadingContainer refer to the same view.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingContainer, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so the result is always the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the first required child that is missing
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error
    // path, with id still holding the id that was not found. For example, if loadingText exists
    // but progressBar does not, id is R.id.progressBar when the block exits.
    missingId: {
      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, before any child is checked.
      LinearLayout loadingContainer = (LinearLayout) rootView;

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, loadingContainer, loadingText,
          progressBar);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
