package com.selberen.library_business.bean.test

/**
 * Return type of ApiService.getMbtiTestRecord. Nothing reads its content yet.
 */
class TestRecordBean
