package com.zs.test.util

/**
 * Int versions truncate the converted value toward zero, so 1.9 becomes 1.
 */
fun Int.dp2px() = ScreenUtil.dp2px(this.toFloat()).toInt()

fun Int.px2dp() = ScreenUtil.px2dp(this.toFloat()).toInt()

fun Int.sp2px() = ScreenUtil.sp2px(this.toFloat()).toInt()

fun Int.px2sp() = ScreenUtil.px2sp(this.toFloat()).toInt()

fun Float.dp2px() = ScreenUtil.dp2px(this)

fun Float.px2dp() = ScreenUtil.px2dp(this)

fun Float.sp2px() = ScreenUtil.sp2px(this)

fun Float.px2sp() = ScreenUtil.px2sp(this)
