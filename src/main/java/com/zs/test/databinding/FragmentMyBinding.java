/*
 * Binds the fragment_my layout: a NestedScrollView root and sixteen children. Nine are
 * LinearLayouts, three are ImageViews, and four are TextViews for gold, id, nickname and share
 * text. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * by id in a fixed order and stops at the first one that is missing, reporting that id. After
 * binding, callers read the public final fields, and getRoot gives the scroll view to place in a
 * hierarchy.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutMy;

  @NonNull
  public final ImageView aboutMyImage;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final ImageView ivCollectCrash;

  @NonNull
  public final ImageView ivInviteFriend;

  @NonNull
  public final LinearLayout llMyChangeMall;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llMyReport;

  @NonNull
  public final LinearLayout lyPermission;

  @NonNull
  public final LinearLayout privacyAgreement;

  @NonNull
  public final LinearLayout shareMy;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShareMy;

  @NonNull
  public final LinearLayout userAgreement;

  /**
   * Private, so instances come only from bind, which passes only views it has found in the tree.
   * The fields are final and are not reassigned afterwards.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout aboutMy,
      @NonNull ImageView aboutMyImage, @NonNull LinearLayout feedback,
      @NonNull ImageView ivCollectCrash, @NonNull ImageView ivInviteFriend,
      @NonNull LinearLayout llMyChangeMall, @NonNull LinearLayout llMyOrder,
      @NonNull LinearLayout llMyReport, @NonNull LinearLayout lyPermission,
      @NonNull LinearLayout privacyAgreement, @NonNull LinearLayout shareMy,
      @NonNull TextView tvGold, @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull TextView tvShareMy, @NonNull LinearLayout userAgreement) {
    this.rootView = rootView;
    this.aboutMy = aboutMy;
    this.aboutMyImage = aboutMyImage;
    this.feedback = feedback;
    this.ivCollectCrash = ivCollectCrash;
    this.ivInviteFriend = ivInviteFriend;
    this.llMyChangeMall = llMyChangeMall;
    this.llMyOrder = llMyOrder;
    this.llMyReport = llMyReport;
    this.lyPermission = lyPermission;
    this.privacyAgreement = privacyAgreement;
    this.shareMy = shareMy;
    this.tvGold = tvGold;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvShareMy = tvShareMy;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree. The caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. Attachment happens below, at most once. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // A missing view breaks out of this labeled block. Only a complete set of views reaches the
    // return at its end.
    missingId: {
      // id is reassigned before every lookup, so at a break it still holds the id of the view that
      // was not found.
      id = R.id.about_my;
      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // with this id but a different class throws ClassCastException rather than taking the
      // missing-view path.
      LinearLayout aboutMy = ViewBindings.findChildViewById(rootView, id);
      if (aboutMy == null) {
        break missingId;
      }

      id = R.id.about_my_image;
      ImageView aboutMyImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyImage == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Lookups run in declaration order, so with several views missing only the first is
      // reported. For example, if feedback and tv_gold are both absent, the break happens here at
      // R.id.feedback and tv_gold is never checked.
      id = R.id.iv_collect_crash;
      ImageView ivCollectCrash = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCrash == null) {
        break missingId;
      }

      id = R.id.iv_invite_friend;
      ImageView ivInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.ll_my_change_mall;
      LinearLayout llMyChangeMall = ViewBindings.findChildViewById(rootView, id);
      if (llMyChangeMall == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      LinearLayout llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.ll_my_report;
      LinearLayout llMyReport = ViewBindings.findChildViewById(rootView, id);
      if (llMyReport == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      LinearLayout privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.share_my;
      LinearLayout shareMy = ViewBindings.findChildViewById(rootView, id);
      if (shareMy == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_share_my;
      TextView tvShareMy = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMy == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // This runs only after all sixteen lookups succeed. The cast then throws ClassCastException
      // if the layout's top element is not a NestedScrollView.
      return new FragmentMyBinding((NestedScrollView) rootView, aboutMy, aboutMyImage, feedback,
          ivCollectCrash, ivInviteFriend, llMyChangeMall, llMyOrder, llMyReport, lyPermission,
          privacyAgreement, shareMy, tvGold, tvId, tvNickname, tvShareMy, userAgreement);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view, such as one ending in id/tv_gold, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
