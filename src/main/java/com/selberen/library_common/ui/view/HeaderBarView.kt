/*
 * Builds a header bar from XML attributes or from constructor arguments: a title, a back button,
 * an optional status-bar spacer and a right-hand row of added buttons. initView inflates the
 * layout, applies the settings and attaches it according to mGravity. onMeasure then forces the
 * bar's own height whenever the parent does not fix it. Buttons added later go into the right-hand
 * container and are also recorded in mBtns, so getButton can fetch them by the order they were
 * added. A back tap finishes the hosting Activity unless a listener has been set.
 */
package com.selberen.library_common.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selberen.library_common.R
import com.selberen.library_common.helper.ViewHelper
import com.zs.test.util.dp2px
import com.zs.test.util.px2sp
import com.zs.test.util.sp2px
import com.selberen.library_common.util.StatusBarUtil

class HeaderBarView : FrameLayout {

    companion object {
        /**
         * 40dp in pixels. It is the default bar height, the left margin of a start-aligned title,
         * and the height of the inflated content for top or bottom gravity.
         */
        val DEFAULT_HEIGHT = 40.dp2px()
        /**
         * These are the values read from headerbar_gravity. A value other than these three matches
         * no branch in initView, so the inflated view is never added.
         */
        const val GRAVITY_TOP = 1
        const val GRAVITY_CENTER = 2
        const val GRAVITY_BOTTOM = 3
    }

    private var mTvTitle: TextView? = null
    private var mIvBack: ImageView? = null
    private var mllRightBtns: LinearLayout? = null
    /**
     * Only the programmatic constructor sets this. While it is null, onMeasure uses
     * DEFAULT_HEIGHT.
     */
    private var mHeight: Int? = null
    private var mTitle: String = "" // 头部标题
    private var mIsDark: Boolean = true // 默认是黑色标题，黑色图标
    private var mIsTitleStart: Boolean = false // 标题默认是居中的，设置为true头部标题就靠左
    private var mIsTitleWrapContent: Boolean = false // 标题默认是全屏幕的，设置为true标题宽度自适应
    private var mGravity: Int = GRAVITY_CENTER // 默认居中
    private var mIsShowBack: Boolean = true // 标题左边的返回按钮默认显示
    /**
     * Held in pixels, as getDimension returns, and converted with px2sp before being assigned to
     * textSize, whose setter takes sp.
     */
    private var mTitleSize: Float = 18f.sp2px().toFloat()

    // 头部是否显示状态栏高度的占位view
    private var mShowStatusHeight: Boolean = false

    /**
     * While this is null, a back tap finishes the context if it is an Activity.
     */
    private var mOnGoBackListener: IOnHeaderBarGoBackListener? = null

    interface IOnHeaderBarGoBackListener {
        fun onGoBack()
    }

    /**
     * Text and image buttons share this one list in the order they were added, and getButton
     * indexes into it.
     */
    private val mBtns = mutableListOf<View>()

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defRes: Int) : super(
        context,
        attrs,
        defStyle,
        defRes
    ) {
        initView(context, attrs)
    }

    /**
     * The XML inflation path. It reaches the four-argument constructor with defRes 0.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(
        context,
        attrs,
        defStyle,
        0
    )

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    /**
     * Values not passed here, such as title alignment and back-button visibility, keep their field
     * defaults. The color is set on this FrameLayout itself, before inflation.
     */
    constructor(
        context: Context,
        title: String,
        showStatusHeight: Boolean,
        height: Int? = null,
        color: Int? = null,
        isDark: Boolean = true,
        gravity: Int = GRAVITY_CENTER
    ) : super(context) {
        mTitle = title
        mShowStatusHeight = showStatusHeight
        color?.run {
            setBackgroundColor(this)
        }
        height?.run {
            mHeight = this
        }
        mIsDark = isDark
        mGravity = gravity
        initView(context, null)
    }

    /**
     * Inflates without attaching so that the gravity branch can choose the layout params when
     * adding the view.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        attrs?.run {
            // Each attribute overrides the matching field's default. The TypedArray must be
            // recycled once it has been read.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView)
            mTitle = ta.getString(R.styleable.HeaderBarView_title) ?: ""
            mShowStatusHeight = ta.getBoolean(R.styleable.HeaderBarView_show_status_height, false)
            mIsDark = ta.getBoolean(R.styleable.HeaderBarView_headerbar_is_dark, true)
            mIsTitleStart = ta.getBoolean(R.styleable.HeaderBarView_headerbar_is_title_start, false)
            mIsTitleWrapContent = ta.getBoolean(R.styleable.HeaderBarView_headerbar_is_title_wrap_content, false)
            mGravity = ta.getInt(R.styleable.HeaderBarView_headerbar_gravity, GRAVITY_CENTER)
            mIsShowBack = ta.getBoolean(R.styleable.HeaderBarView_headerbar_is_show_back, true)
            mTitleSize = ta.getDimension(R.styleable.HeaderBarView_headerbar_title_size, 18f.sp2px().toFloat())

            ta.recycle()
        }

        val view = LayoutInflater.from(context).inflate(R.layout.common_view_header_bar, this, false)
        view.findViewById<LinearLayout>(R.id.common_ll_parent).run {
            mTvTitle = view.findViewById(R.id.header_bar_tv_title)
            mTvTitle?.text = mTitle
            mTvTitle?.textSize = mTitleSize.px2sp()

            if (mIsTitleStart) {
                mTvTitle?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                mTvTitle?.layoutParams = (mTvTitle?.layoutParams as LayoutParams).apply {
                    leftMargin = DEFAULT_HEIGHT
                }
            }

            if (mIsTitleWrapContent) {
                mTvTitle?.layoutParams = mTvTitle?.layoutParams?.apply {
                    width = LayoutParams.WRAP_CONTENT
                }
            }

            mIvBack = view.findViewById(R.id.iv_back)
            ViewHelper.setVisibility(mIsShowBack, mIvBack)
            mIvBack?.setOnClickListener {
                // With no listener and a non-Activity context, a back tap does nothing.
                if (mOnGoBackListener == null && context is Activity) {
                    context.finish()
                } else {
                    mOnGoBackListener?.onGoBack()
                }
            }

            // Light mode turns both the title and the back icon white, for dark backgrounds.
            if (!mIsDark) {
                mTvTitle?.setTextColor(Color.WHITE)
                mIvBack?.setImageResource(R.mipmap.common_icon_back_white)
            }

            mllRightBtns = view.findViewById(R.id.header_right_btns_ll)

            // For top or bottom gravity, the content stays DEFAULT_HEIGHT tall and pinned to that
            // edge, so any extra bar height from mHeight or the status spacer is left empty on the
            // other side. Center gravity fills the whole bar.
            when (mGravity) {
                GRAVITY_BOTTOM -> {
                    val lp = LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT)
                    lp.gravity = Gravity.BOTTOM
                    view.layoutParams = lp
                    this@HeaderBarView.addView(view)
                }

                GRAVITY_CENTER -> {
                    this@HeaderBarView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                }

                GRAVITY_TOP -> {
                    val lp = LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT)
                    lp.gravity = Gravity.TOP
                    view.layoutParams = lp
                    this@HeaderBarView.addView(view)
                }
            }

            // The spacer takes the status bar height only when the context is an Activity.
            // Otherwise it keeps the height set in the layout.
            if (mShowStatusHeight) {
                val vStatus = view.findViewById<View>(R.id.hearder_bar_status)
                vStatus.visibility = View.VISIBLE
                vStatus.layoutParams = vStatus.layoutParams.apply {
                    if (context is Activity) {
                        height = StatusBarUtil.getStatusBarHeight(context)
                    } else if (context is Fragment) {
                        height = StatusBarUtil.getStatusBarHeight(context.requireActivity())
                    }
                }
            }
        }
    }

    fun getIvBack() = mIvBack!!

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec

        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // A parent-fixed EXACTLY height is left as it is. For wrap_content or unspecified heights,
        // the bar becomes mHeight or DEFAULT_HEIGHT, plus the status bar height when the spacer is
        // shown. For example, at density 3 that is 120px plus a 72px status bar, giving an exact
        // height of 192px.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            var height = mHeight ?: DEFAULT_HEIGHT
            if (mShowStatusHeight) {
                if (context is Activity) {
                    height += StatusBarUtil.getStatusBarHeight(context as Activity)
                } else if (context is Fragment) {
                    height += StatusBarUtil.getStatusBarHeight((context as Fragment).requireActivity())
                }
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Stores the title as well, so the field matches what the view shows.
     */
    fun setTitle(title: String) {
        mTitle = title
        mTvTitle?.text = title
    }

    fun setTitleColor(color: Int) {
        mTvTitle?.setTextColor(color)
    }

    fun getTitleView() = mTvTitle!!

    /**
     * Does nothing if the container was not found. textSize goes to setTextSize and is read as sp.
     * The container is made visible on the first add, and buttons line up in the order they are
     * added.
     */
    fun addTextButton(text: String, textSize: Float, textColor: Int, marginRight: Int, onClickListener: OnClickListener) {
        mllRightBtns ?: return // 没有初始化

        TextView(context).apply {
            setText(text)
            setTextSize(textSize)
            setTextColor(textColor)
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightMargin = marginRight
            }
            mllRightBtns?.visibility = View.VISIBLE
            mllRightBtns?.addView(this)

            setOnClickListener(onClickListener)

            mBtns.add(this)
        }
    }

    /**
     * widthHeight is the pixel size of a square button, and the image is center-cropped to fill
     * it.
     */
    fun addImageButton(res: Int, widthHeight: Int, marginRight: Int, onClickListener: OnClickListener) {
        mllRightBtns ?: return // 没有初始化

        ImageView(context).apply {
            setImageResource(res)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(widthHeight, widthHeight).apply {
                rightMargin = marginRight
            }

            mllRightBtns?.visibility = View.VISIBLE
            mllRightBtns?.addView(this)

            setOnClickListener(onClickListener)

            mBtns.add(this)
        }
    }

    fun getButton(index: Int): View? {
        // An index past the end returns null. A negative index is not checked, so the list lookup
        // throws.
        if (index > mBtns.size - 1) {
            return null // 越界
        }
        return mBtns[index]
    }

    /**
     * Passing null restores the default of finishing the Activity.
     */
    fun setOnGoBackListener(listener: IOnHeaderBarGoBackListener?) {
        mOnGoBackListener = listener
    }
}
