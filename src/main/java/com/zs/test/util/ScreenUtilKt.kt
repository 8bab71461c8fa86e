package com.zs.test.util

/**
 * Int versions add 0.5 and truncate toward zero, so 1.4 becomes 1 and 1.5 becomes 2.
 */
fun Int.dp2px() = (ScreenUtil.dp2px(this.toFloat()) + 0.5f).toInt()

fun Int.px2dp() = (ScreenUtil.px2dp(this.toFloat()) + 0.5f).toInt()

fun Int.sp2px() = (ScreenUtil.sp2px(this.toFloat()) + 0.5f).toInt()

fun Int.px2sp() = (ScreenUtil.px2sp(this.toFloat()) + 0.5f).toInt()

fun Float.dp2px() = ScreenUtil.dp2px(this)

fun Float.px2dp() = ScreenUtil.px2dp(this)

fun Float.sp2px() = ScreenUtil.sp2px(this)

fun Float.px2sp() = ScreenUtil.px2sp(this)
