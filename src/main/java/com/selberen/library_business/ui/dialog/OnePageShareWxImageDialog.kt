/*
 * Shows a share preview: the given bitmap is scaled to the width of its ImageView, a QR code is
 * loaded from VarConfig.WXSHARELINK, and once that load succeeds the whole share area is drawn
 * into a new bitmap shown in mIvShare. The steps are chained through view posts and the Glide
 * callback, so each one runs only after the previous layout pass. The two share buttons read
 * mIvShare's drawable, save it under mImageName in the app's external files directory, and then
 * pass that file path to WxHelper.
 */
package com.selberen.library_business.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selberen.library_business.R
import com.selberen.library_business.config.VarConfig
import com.selberen.library_business.helper.WxHelper
import com.selberen.library_common.ui.dialog.BaseDialogFragment
import com.selberen.library_common.util.FileUtil
import com.selberen.library_common.util.GlideUtil
import com.selberen.library_common.util.PackageUtil
import com.zs.test.util.ScreenUtil
import com.selberen.library_common.util.StatusBarUtil

class OnePageShareWxImageDialog(
    val mBitmap: Bitmap?, // 需要被分享的原图
    val mImageName: String // 分享出去的图片的文件名称
): BaseDialogFragment(){

    // The framework recreates the dialog through this after rotation or process restore; the
    // bitmap does not survive, so the recreated dialog shows no image to share.
    constructor() : this(null, "")

    override fun getLayoutId(): Int {
        return R.layout.business_dialog_page_wx_share
    }

    override fun initView(view: View) {
        // The dialog fills the screen width and the real screen height minus the status bar.
        setWidth(ScreenUtil.getScreenWidth())
        setHeight(ScreenUtil.getScreenRealHeight() - StatusBarUtil.getStatusBarHeight(requireActivity()))

        view.findViewById<ImageView>(R.id.business_iv_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.business_tv_title).apply {
            text = PackageUtil.getAppName(context)
        }

        val mIvXzys = view.findViewById<ImageView>(R.id.business_iv_xzys)
        val mIvQrcode = view.findViewById<ImageView>(R.id.business_iv_qrcode)
        val mLlShare = view.findViewById<LinearLayout>(R.id.business_ll_share)
        val mIvShare = view.findViewById<ImageView>(R.id.business_iv_share)
        mBitmap?.run {
            // Posted so that mIvXzys has been laid out and its width is no longer 0 when the
            // height is computed.
            mIvXzys.post {
                mIvXzys.setImageBitmap(mBitmap)

                val params = mIvXzys.layoutParams
                // Aspect ratio is width over height. For example, 1000x2000 gives 0.5, so a
                // 540px-wide view gets a height of 1080px.
                val ratio = mBitmap!!.width * 1.0f / mBitmap.height
                params.height = (mIvXzys.width / ratio).toInt()
                mIvXzys.layoutParams = params
                // Posted after the height change so that mLlShare is laid out at its new size
                // before the QR code loads into it.
                mLlShare.post {
                    GlideUtil.loadNetImageListener(
                        originImg = VarConfig.WXSHARELINK,
                        imageView = mIvQrcode,
                        diskCache = false,
                        strategy = DiskCacheStrategy.AUTOMATIC,
                        object : GlideUtil.IOnGlideLoadListener {
                            override fun onLoadSuccess() {
                                // 二维码加载完成后，把整个分享区域绘制成一张图片
                                mIvQrcode.post {
                                    val shareBitmap = Bitmap.createBitmap(mLlShare.width, mLlShare.height, Bitmap.Config.ARGB_8888)
                                    mLlShare.draw(Canvas(shareBitmap))
                                    mIvShare.setImageBitmap(shareBitmap)
                                }
                            }

                            // On failure no composed image is set, so mIvShare has no drawable and
                            // both share buttons do nothing.
                            override fun onLoadFailed() {
                            }
                        }
                    )
                }
            }
        }

        view.findViewById<ImageView>(R.id.business_iv_wx).setOnClickListener {
            // The drawable is null until the composition above has finished, so taps made before
            // then are ignored.
            mIvShare.drawable?.run {
                shareImage(1, this.toBitmap())
            }

        }

        view.findViewById<ImageView>(R.id.business_iv_pyq).setOnClickListener {
            mIvShare.drawable?.run {
                shareImage(2, this.toBitmap())
            }
        }
    }

    /**
     * useType is 1 from business_iv_wx and 2 from business_iv_pyq. The file is saved first because
     * WxHelper is given that file's path, and the path ends in "/" so appending mImageName forms
     * the full file path.
     */
    private fun shareImage(useType: Int, shareBitmap: Bitmap?) {
        shareBitmap ?: return
        val path = "${requireContext().getExternalFilesDir(null)}/wx_share_image/"
        requireContext().run {
            FileUtil.saveImage(this, shareBitmap, path, mImageName)
        }
        requireContext().run {
            WxHelper.shareImage(this, useType, null, path + mImageName, 100, 200)
        }
        dismiss()
    }

}
