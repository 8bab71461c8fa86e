/*
 * Builds a typed holder for the main layout's fragment container, navigation list and retry text.
 * Both inflate overloads build the tree from R.layout.activity_main and then call bind, which
 * looks up each child by ID and throws, naming the first ID it cannot find. Otherwise bind passes
 * the root and the three children to the private constructor.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final TextView tvReTry;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rvNavigation,
      @NonNull TextView tvReTry) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvNavigation = rvNavigation;
    this.tvReTry = tvReTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout root rather than parent. Attachment is done
    // separately, and then only when a non-null parent is given.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rv_navigation;
      RecyclerView rvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_reTry;
      TextView tvReTry = ViewBindings.findChildViewById(rootView, id);
      if (tvReTry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer, rvNavigation,
          tvReTry);
    }
    // id holds the lookup that triggered the break. For example, a missing rv_navigation is
    // reported as "com.zs.test:id/rv_navigation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
