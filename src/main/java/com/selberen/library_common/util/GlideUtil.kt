package com.selberen.library_common.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * @Description : Glide 图片加载工具类
 */
class GlideUtil {

    interface IOnGlideLoadListener {
        fun onLoadSuccess()
        fun onLoadFailed()
    }

    companion object {
        /**
         * 加载网络图片，并回调加载结果
         * @param originImg 图片链接
         * @param diskCache 是否使用磁盘缓存; false loads without any disk cache and strategy is
         * then not used
         * @param strategy 磁盘缓存策略
         */
        @JvmStatic
        fun loadNetImageListener(
            originImg: String,
            imageView: ImageView,
            diskCache: Boolean,
            strategy: DiskCacheStrategy,
            listener: IOnGlideLoadListener
        ) {
            Glide.with(imageView)
                .load(originImg)
                .diskCacheStrategy(if (diskCache) strategy else DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.onLoadFailed()
                        // false lets Glide go on and set any error drawable as usual.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.onLoadSuccess()
                        // false lets Glide put the image into the view itself.
                        return false
                    }
                })
                .into(imageView)
        }
    }
}
