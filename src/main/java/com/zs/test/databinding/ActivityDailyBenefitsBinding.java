/*
 * Builds a typed holder for the views of the daily-benefits layout so that callers read named
 * fields instead of looking views up by ID. Either inflate overload builds the view tree from
 * R.layout.activity_daily_benefits and then calls bind, and bind can also be called on a tree the
 * caller already has. bind resolves each child by resource ID, throws a NullPointerException
 * naming the first ID it cannot find, and otherwise passes all the views to the private
 * constructor. After that nothing is reassigned: every view field is final, and getRoot returns
 * the view bind was given.
 */
package com.zs.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zs.test.R;

/**
 * The constructor is private, so bind is the only place that creates instances, and it calls the
 * constructor only after every lookup has returned non-null. Any instance therefore has all fields
 * filled. Holding an instance keeps the whole view tree reachable through these references.
 */
public final class ActivityDailyBenefitsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is kept private and exposed only through
   * getRoot, which is the accessor the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final FrameLayout flTaskList;

  @NonNull
  public final ImageView hasNoSign;

  @NonNull
  public final LinearLayout hasSign;

  @NonNull
  public final ImageView ivBackground;

  /**
   * ivCompleteDay1–7, ivGiftDay1–7, tvDay1–7 and tvGiftNumDay1–7 form four parallel rows of seven
   * views that share the same day suffix. There is no array over them, so code that updates "day
   * N" must name the field with suffix N in each row. For day 3 that means ivCompleteDay3,
   * ivGiftDay3, tvDay3 and tvGiftNumDay3.
   */
  @NonNull
  public final ImageView ivCompleteDay1;

  @NonNull
  public final ImageView ivCompleteDay2;

  @NonNull
  public final ImageView ivCompleteDay3;

  @NonNull
  public final ImageView ivCompleteDay4;

  @NonNull
  public final ImageView ivCompleteDay5;

  @NonNull
  public final ImageView ivCompleteDay6;

  @NonNull
  public final ImageView ivCompleteDay7;

  @NonNull
  public final ImageView ivContinueSign;

  @NonNull
  public final ImageView ivGiftDay1;

  @NonNull
  public final ImageView ivGiftDay2;

  @NonNull
  public final ImageView ivGiftDay3;

  @NonNull
  public final ImageView ivGiftDay4;

  @NonNull
  public final ImageView ivGiftDay5;

  @NonNull
  public final ImageView ivGiftDay6;

  @NonNull
  public final ImageView ivGiftDay7;

  @NonNull
  public final LinearLayout llDayText;

  @NonNull
  public final LinearLayout llGiftReward;

  /**
   * llShareTask, llSignTask and llTestTask each pair with four text views below: the *Task,
   * *Reward, *Complete and *NotComplete fields with the matching Share, Sign or Test prefix.
   */
  @NonNull
  public final LinearLayout llShareTask;

  @NonNull
  public final LinearLayout llSignTask;

  @NonNull
  public final LinearLayout llSigned;

  @NonNull
  public final LinearLayout llTestTask;

  /**
   * Its layout ID is R.id.progressBar, which is camel case, unlike the snake_case IDs of every
   * other view here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCompleteDay;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvGiftNumDay1;

  @NonNull
  public final TextView tvGiftNumDay2;

  @NonNull
  public final TextView tvGiftNumDay3;

  @NonNull
  public final TextView tvGiftNumDay4;

  @NonNull
  public final TextView tvGiftNumDay5;

  @NonNull
  public final TextView tvGiftNumDay6;

  @NonNull
  public final TextView tvGiftNumDay7;

  @NonNull
  public final TextView tvGoldSign;

  /**
   * Share quartet. Its Sign and Test counterparts follow the same four-name pattern, so a change
   * to one group usually needs the same change in the other two.
   */
  @NonNull
  public final TextView tvShareComplete;

  @NonNull
  public final TextView tvShareNotComplete;

  @NonNull
  public final TextView tvShareReward;

  @NonNull
  public final TextView tvShareTask;

  @NonNull
  public final TextView tvSignComplete;

  @NonNull
  public final TextView tvSignNotComplete;

  @NonNull
  public final TextView tvSignReward;

  @NonNull
  public final TextView tvSignTask;

  @NonNull
  public final TextView tvTestComplete;

  @NonNull
  public final TextView tvTestNotComplete;

  @NonNull
  public final TextView tvTestReward;

  @NonNull
  public final TextView tvTestTask;

  /**
   * The parameter order must match the argument list in bind exactly. Many parameters share a
   * type, for example the long run of TextViews, so swapping two of them still compiles but wires
   * a field to the wrong view.
   */
  private ActivityDailyBenefitsBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutBack,
      @NonNull FrameLayout flTaskList, @NonNull ImageView hasNoSign,
      @NonNull LinearLayout hasSign, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCompleteDay1, @NonNull ImageView ivCompleteDay2,
      @NonNull ImageView ivCompleteDay3, @NonNull ImageView ivCompleteDay4,
      @NonNull ImageView ivCompleteDay5, @NonNull ImageView ivCompleteDay6,
      @NonNull ImageView ivCompleteDay7, @NonNull ImageView ivContinueSign,
      @NonNull ImageView ivGiftDay1, @NonNull ImageView ivGiftDay2, @NonNull ImageView ivGiftDay3,
      @NonNull ImageView ivGiftDay4, @NonNull ImageView ivGiftDay5, @NonNull ImageView ivGiftDay6,
      @NonNull ImageView ivGiftDay7, @NonNull LinearLayout llDayText,
      @NonNull LinearLayout llGiftReward, @NonNull LinearLayout llShareTask,
      @NonNull LinearLayout llSignTask, @NonNull LinearLayout llSigned,
      @NonNull LinearLayout llTestTask, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCompleteDay, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvDay7, @NonNull TextView tvGiftNumDay1,
      @NonNull TextView tvGiftNumDay2, @NonNull TextView tvGiftNumDay3,
      @NonNull TextView tvGiftNumDay4, @NonNull TextView tvGiftNumDay5,
      @NonNull TextView tvGiftNumDay6, @NonNull TextView tvGiftNumDay7, @NonNull TextView tvGoldSign,
      @NonNull TextView tvShareComplete, @NonNull TextView tvShareNotComplete,
      @NonNull TextView tvShareReward, @NonNull TextView tvShareTask,
      @NonNull TextView tvSignComplete, @NonNull TextView tvSignNotComplete,
      @NonNull TextView tvSignReward, @NonNull TextView tvSignTask, @NonNull TextView tvTestComplete,
      @NonNull TextView tvTestNotComplete, @NonNull TextView tvTestReward,
      @NonNull TextView tvTestTask) {
    // No null checks are done here; the constructor relies on bind having already stopped at any
    // missing view.
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.flTaskList = flTaskList;
    this.hasNoSign = hasNoSign;
    this.hasSign = hasSign;
    this.ivBackground = ivBackground;
    this.ivCompleteDay1 = ivCompleteDay1;
    this.ivCompleteDay2 = ivCompleteDay2;
    this.ivCompleteDay3 = ivCompleteDay3;
    this.ivCompleteDay4 = ivCompleteDay4;
    this.ivCompleteDay5 = ivCompleteDay5;
    this.ivCompleteDay6 = ivCompleteDay6;
    this.ivCompleteDay7 = ivCompleteDay7;
    this.ivContinueSign = ivContinueSign;
    this.ivGiftDay1 = ivGiftDay1;
    this.ivGiftDay2 = ivGiftDay2;
    this.ivGiftDay3 = ivGiftDay3;
    this.ivGiftDay4 = ivGiftDay4;
    this.ivGiftDay5 = ivGiftDay5;
    this.ivGiftDay6 = ivGiftDay6;
    this.ivGiftDay7 = ivGiftDay7;
    this.llDayText = llDayText;
    this.llGiftReward = llGiftReward;
    this.llShareTask = llShareTask;
    this.llSignTask = llSignTask;
    this.llSigned = llSigned;
    this.llTestTask = llTestTask;
    this.progressBar = progressBar;
    this.tvCompleteDay = tvCompleteDay;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvGiftNumDay1 = tvGiftNumDay1;
    this.tvGiftNumDay2 = tvGiftNumDay2;
    this.tvGiftNumDay3 = tvGiftNumDay3;
    this.tvGiftNumDay4 = tvGiftNumDay4;
    this.tvGiftNumDay5 = tvGiftNumDay5;
    this.tvGiftNumDay6 = tvGiftNumDay6;
    this.tvGiftNumDay7 = tvGiftNumDay7;
    this.tvGoldSign = tvGoldSign;
    this.tvShareComplete = tvShareComplete;
    this.tvShareNotComplete = tvShareNotComplete;
    this.tvShareReward = tvShareReward;
    this.tvShareTask = tvShareTask;
    this.tvSignComplete = tvSignComplete;
    this.tvSignNotComplete = tvSignNotComplete;
    this.tvSignReward = tvSignReward;
    this.tvSignTask = tvSignTask;
    this.tvTestComplete = tvTestComplete;
    this.tvTestNotComplete = tvTestNotComplete;
    this.tvTestReward = tvTestReward;
    this.tvTestTask = tvTestTask;
  }

  /**
   * This root, not one of the child fields, is the view a host should install, for example through
   * Activity.setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the result is left unattached.
   */
  @NonNull
  public static ActivityDailyBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for the root's layout parameters even when attachToParent is false. When
   * attachToParent is true, parent must be non-null, because the method calls addView on it.
   */
  @NonNull
  public static ActivityDailyBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants attachment. With true, LayoutInflater would
    // return parent instead of the layout's own root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_daily_benefits, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This happens before bind runs, so if a required
      // view is missing, the exception is thrown while the root is already attached to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they fail in the same way as a direct call to bind.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, such as one an Activity set up itself. The
   * root must be a LinearLayout, or the cast at the end throws ClassCastException, but only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityDailyBenefitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the error lines. At
    // that point id still holds the ID of the lookup that failed. Example: if about_back and
    // fl_task_list are found but has_no_sign is not, the code breaks with id equal to
    // R.id.has_no_sign.
    missingId: {
      // ViewBindings.findChildViewById is generic in its return type, so a view that exists under
      // this ID but is not an ImageView fails with ClassCastException at the assignment. It is not
      // reported as missing.
      id = R.id.about_back;
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.fl_task_list;
      FrameLayout flTaskList = ViewBindings.findChildViewById(rootView, id);
      if (flTaskList == null) {
        break missingId;
      }

      id = R.id.has_no_sign;
      ImageView hasNoSign = ViewBindings.findChildViewById(rootView, id);
      if (hasNoSign == null) {
        break missingId;
      }

      id = R.id.has_sign;
      LinearLayout hasSign = ViewBindings.findChildViewById(rootView, id);
      if (hasSign == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_complete_day1;
      ImageView ivCompleteDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay1 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day2;
      ImageView ivCompleteDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay2 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day3;
      ImageView ivCompleteDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay3 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day4;
      ImageView ivCompleteDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay4 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day5;
      ImageView ivCompleteDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay5 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day6;
      ImageView ivCompleteDay6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay6 == null) {
        break missingId;
      }

      id = R.id.iv_complete_day7;
      ImageView ivCompleteDay7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteDay7 == null) {
        break missingId;
      }

      id = R.id.iv_continue_sign;
      ImageView ivContinueSign = ViewBindings.findChildViewById(rootView, id);
      if (ivContinueSign == null) {
        break missingId;
      }

      id = R.id.iv_gift_day1;
      ImageView ivGiftDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day2;
      ImageView ivGiftDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day3;
      ImageView ivGiftDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay3 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day4;
      ImageView ivGiftDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay4 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day5;
      ImageView ivGiftDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay5 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day6;
      ImageView ivGiftDay6 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay6 == null) {
        break missingId;
      }

      id = R.id.iv_gift_day7;
      ImageView ivGiftDay7 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftDay7 == null) {
        break missingId;
      }

      id = R.id.ll_day_text;
      LinearLayout llDayText = ViewBindings.findChildViewById(rootView, id);
      if (llDayText == null) {
        break missingId;
      }

      id = R.id.ll_gift_reward;
      LinearLayout llGiftReward = ViewBindings.findChildViewById(rootView, id);
      if (llGiftReward == null) {
        break missingId;
      }

      id = R.id.ll_share_task;
      LinearLayout llShareTask = ViewBindings.findChildViewById(rootView, id);
      if (llShareTask == null) {
        break missingId;
      }

      id = R.id.ll_sign_task;
      LinearLayout llSignTask = ViewBindings.findChildViewById(rootView, id);
      if (llSignTask == null) {
        break missingId;
      }

      id = R.id.ll_signed;
      LinearLayout llSigned = ViewBindings.findChildViewById(rootView, id);
      if (llSigned == null) {
        break missingId;
      }

      id = R.id.ll_test_task;
      LinearLayout llTestTask = ViewBindings.findChildViewById(rootView, id);
      if (llTestTask == null) {
        break missingId;
      }

      // This lookup follows the same order as the field list. Reordering the lookups changes only
      // which missing ID is reported first, not whether bind fails.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete_day;
      TextView tvCompleteDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteDay == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day1;
      TextView tvGiftNumDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day2;
      TextView tvGiftNumDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day3;
      TextView tvGiftNumDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay3 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day4;
      TextView tvGiftNumDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay4 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day5;
      TextView tvGiftNumDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay5 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day6;
      TextView tvGiftNumDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay6 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_day7;
      TextView tvGiftNumDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumDay7 == null) {
        break missingId;
      }

      id = R.id.tv_gold_sign;
      TextView tvGoldSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldSign == null) {
        break missingId;
      }

      id = R.id.tv_share_complete;
      TextView tvShareComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvShareComplete == null) {
        break missingId;
      }

      id = R.id.tv_share_not_complete;
      TextView tvShareNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNotComplete == null) {
        break missingId;
      }

      id = R.id.tv_share_reward;
      TextView tvShareReward = ViewBindings.findChildViewById(rootView, id);
      if (tvShareReward == null) {
        break missingId;
      }

      id = R.id.tv_share_task;
      TextView tvShareTask = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTask == null) {
        break missingId;
      }

      id = R.id.tv_sign_complete;
      TextView tvSignComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSignComplete == null) {
        break missingId;
      }

      id = R.id.tv_sign_not_complete;
      TextView tvSignNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNotComplete == null) {
        break missingId;
      }

      id = R.id.tv_sign_reward;
      TextView tvSignReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSignReward == null) {
        break missingId;
      }

      id = R.id.tv_sign_task;
      TextView tvSignTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTask == null) {
        break missingId;
      }

      id = R.id.tv_test_complete;
      TextView tvTestComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTestComplete == null) {
        break missingId;
      }

      id = R.id.tv_test_not_complete;
      TextView tvTestNotComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTestNotComplete == null) {
        break missingId;
      }

      id = R.id.tv_test_reward;
      TextView tvTestReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTestReward == null) {
        break missingId;
      }

      id = R.id.tv_test_task;
      TextView tvTestTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTask == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast to LinearLayout is the
      // last check before the instance exists.
      return new ActivityDailyBenefitsBinding((LinearLayout) rootView, aboutBack, flTaskList,
          hasNoSign, hasSign, ivBackground, ivCompleteDay1, ivCompleteDay2, ivCompleteDay3,
          ivCompleteDay4, ivCompleteDay5, ivCompleteDay6, ivCompleteDay7, ivContinueSign,
          ivGiftDay1, ivGiftDay2, ivGiftDay3, ivGiftDay4, ivGiftDay5, ivGiftDay6, ivGiftDay7,
          llDayText, llGiftReward, llShareTask, llSignTask, llSigned, llTestTask, progressBar,
          tvCompleteDay, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7, tvGiftNumDay1,
          tvGiftNumDay2, tvGiftNumDay3, tvGiftNumDay4, tvGiftNumDay5, tvGiftNumDay6, tvGiftNumDay7,
          tvGoldSign, tvShareComplete, tvShareNotComplete, tvShareReward, tvShareTask,
          tvSignComplete, tvSignNotComplete, tvSignReward, tvSignTask, tvTestComplete,
          tvTestNotComplete, tvTestReward, tvTestTask);
    }
    // getResourceName returns the "package:type/entry" form, so the message names the ID, for
    // example "com.zs.test:id/tv_day3", rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so callers of bind and of both inflate overloads are
    // not forced to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
