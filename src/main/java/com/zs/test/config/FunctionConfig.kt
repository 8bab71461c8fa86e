/*
 * Holds a mutable global flag for whether ads are enabled, false by default.
 */
package com.zs.test.config

class FunctionConfig {
    companion object {
        /**
         * 广告是否启用
         */
        var IS_ADVERT_ENABLED = false
    }
}
