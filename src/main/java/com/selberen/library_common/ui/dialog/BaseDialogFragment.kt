package com.selberen.library_common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Subclasses give the layout and set up its views; the size set with setWidth / setHeight is
 * applied to the dialog's window.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var mWidth: Int? = null
    private var mHeight: Int? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // The layout draws its own background, so the window's default frame is removed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        applySize()
    }

    /**
     * 设置弹窗宽度 pixel
     */
    fun setWidth(width: Int) {
        mWidth = width
        applySize()
    }

    /**
     * 设置弹窗高度 pixel
     */
    fun setHeight(height: Int) {
        mHeight = height
        applySize()
    }

    /**
     * Sizes not set keep the window's own value. Before the dialog exists this does nothing, and
     * onStart applies the stored sizes.
     */
    private fun applySize() {
        val window = dialog?.window ?: return
        if (mWidth == null && mHeight == null) return
        val params = window.attributes
        mWidth?.let { params.width = it }
        mHeight?.let { params.height = it }
        window.attributes = params
    }
}
