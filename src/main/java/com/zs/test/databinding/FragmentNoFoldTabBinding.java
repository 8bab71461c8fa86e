/*
 * Binds the fragment_no_fold_tab layout. Its FrameLayout root holds a banner ViewPager, a share
 * frame and text, two floating images, a TwoLineMarqueeView, a NestedScrollView and a
 * RecyclerView. The inflate overloads produce the tree and defer to bind, which fetches each child
 * by id and fails on the first absence. nsMainTest1 is the one field not found by lookup: it is
 * the root itself, so it and getRoot return the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zs.test.R;
import com.zs.test.ui.customView.TwoLineMarqueeView;

public final class FragmentNoFoldTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final FrameLayout flListShare;

  @NonNull
  public final ImageView ivFloatLeft;

  @NonNull
  public final ImageView ivFloatRight;

  @NonNull
  public final TwoLineMarqueeView marqueeView;

  @NonNull
  public final NestedScrollView nsMainTest;

  /**
   * Holds the same FrameLayout as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final FrameLayout nsMainTest1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so every instance comes through bind with all nine views resolved.
   */
  private FragmentNoFoldTabBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager bannerViewPager, @NonNull FrameLayout flListShare,
      @NonNull ImageView ivFloatLeft, @NonNull ImageView ivFloatRight,
      @NonNull TwoLineMarqueeView marqueeView, @NonNull NestedScrollView nsMainTest,
      @NonNull FrameLayout nsMainTest1, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.flListShare = flListShare;
    this.ivFloatLeft = ivFloatLeft;
    this.ivFloatRight = ivFloatRight;
    this.marqueeView = marqueeView;
    this.nsMainTest = nsMainTest;
    this.nsMainTest1 = nsMainTest1;
    this.recyclerView = recyclerView;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoFoldTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoFoldTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters. It is attached once on the
    // next line when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_no_fold_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoFoldTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of the lookups below decides which id is reported when more than one view is
    // missing. For example, if both iv_float_right and tv_share are absent, iv_float_right is
    // named.
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.fl_list_share;
      FrameLayout flListShare = ViewBindings.findChildViewById(rootView, id);
      if (flListShare == null) {
        break missingId;
      }

      id = R.id.iv_float_left;
      ImageView ivFloatLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatLeft == null) {
        break missingId;
      }

      id = R.id.iv_float_right;
      ImageView ivFloatRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatRight == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      // The result is cast to TwoLineMarqueeView from com.zs.test.ui.customView on assignment. A
      // view with this id of another class throws ClassCastException instead of the missing-id
      // error.
      TwoLineMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.ns_main_test;
      NestedScrollView nsMainTest = ViewBindings.findChildViewById(rootView, id);
      if (nsMainTest == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this step can never break out of the
      // block. If the root is not a FrameLayout, the cast throws ClassCastException instead of the
      // missing-view exception.
      FrameLayout nsMainTest1 = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found their views.
      return new FragmentNoFoldTabBinding((FrameLayout) rootView, bannerViewPager, flListShare,
          ivFloatLeft, ivFloatRight, marqueeView, nsMainTest, nsMainTest1, recyclerView, tvShare);
    }
    // Converts the numeric id of the failed lookup into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
