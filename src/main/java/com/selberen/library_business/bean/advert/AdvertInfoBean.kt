package com.selberen.library_business.bean.advert

/**
 * One advert slot from the advert config. type 0 means no advert; the other values name the
 * advert platform (see VarConfig). Every parameter has a default, so Gson and VarConfig can use
 * the no-arg constructor.
 */
class AdvertInfoBean(var type: Int = 0)
