/*
 * Binds the item_main_recycle layout: a FrameLayout root with an image and three text views for
 * title, description and price. inflate produces the tree and hands it to bind. bind reuses the
 * root as flItemTab and resolves the other four children by id, throwing with the first missing
 * id. flItemTab and getRoot therefore return the same object.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

public final class ItemMainRecycleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final FrameLayout flItemTab;

  @NonNull
  public final ImageView ivTestImg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTestDescribe;

  @NonNull
  public final TextView tvTestTitle;

  /**
   * Private, so every instance comes from bind with all five views resolved.
   */
  private ItemMainRecycleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemTab,
      @NonNull ImageView ivTestImg, @NonNull TextView tvPrice, @NonNull TextView tvTestDescribe,
      @NonNull TextView tvTestTitle) {
    this.rootView = rootView;
    this.flItemTab = flItemTab;
    this.ivTestImg = ivTestImg;
    this.tvPrice = tvPrice;
    this.tvTestDescribe = tvTestDescribe;
    this.tvTestTitle = tvTestTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout parameters. The attach on the next line
    // happens only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecycleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it can never cause a break. If the root is not a
      // FrameLayout, the cast throws ClassCastException before id is ever assigned.
      FrameLayout flItemTab = (FrameLayout) rootView;

      id = R.id.iv_test_img;
      // The generic result is cast to ImageView on assignment. A view with this id of another
      // class throws ClassCastException rather than reaching the break.
      ImageView ivTestImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTestImg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_test_describe;
      TextView tvTestDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDescribe == null) {
        break missingId;
      }

      // Last of four ordered lookups. If tv_price and tv_test_title are both missing, the break
      // already happened at tv_price, so only that id is reported.
      id = R.id.tv_test_title;
      TextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ItemMainRecycleBinding((FrameLayout) rootView, flItemTab, ivTestImg, tvPrice,
          tvTestDescribe, tvTestTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
