package com.selberen.library_business.bean.user

/**
 * Return type of ApiService.getUserInfo. Nothing reads its content yet.
 */
class UserInfoBean
