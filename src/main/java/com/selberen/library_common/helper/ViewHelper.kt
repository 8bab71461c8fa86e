package com.selberen.library_common.helper

import android.view.View

class ViewHelper {
    companion object {
        /**
         * true shows the view, false makes it GONE. A null view is ignored.
         */
        @JvmStatic
        fun setVisibility(isVisible: Boolean, view: View?) {
            view?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
