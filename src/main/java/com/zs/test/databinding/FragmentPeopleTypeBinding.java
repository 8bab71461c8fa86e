/*
 * Binds the fragment_people_type layout, whose only bound view is its NestedScrollView root.
 * inflate builds the tree and calls bind. bind makes no id lookups and simply casts the root, so
 * nsPeopleList and getRoot refer to the same object.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zs.test.R;

public final class FragmentPeopleTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nsPeopleList;

  private FragmentPeopleTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsPeopleList) {
    this.rootView = rootView;
    this.nsPeopleList = nsPeopleList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeopleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeopleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached on the next line only when requested. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_people_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeopleTypeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null. It fails here instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a NestedScrollView.
    NestedScrollView nsPeopleList = (NestedScrollView) rootView;

    return new FragmentPeopleTypeBinding((NestedScrollView) rootView, nsPeopleList);
  }
}
