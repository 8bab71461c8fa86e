/*
 * Declares Retrofit GET endpoints as RxJava Observables, each parsed into a response bean. The
 * "token" paths carry no auth parameter themselves, so any token must come from a client-level
 * interceptor.
 */
package com.selberen.library_business.api

import com.selberen.library_business.bean.test.TestRecordBean
import com.selberen.library_business.bean.user.UserInfoBean
import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {
    @GET("/api/token/getUserInfoByToken")
    fun getUserInfo(): Observable<UserInfoBean>

    @GET("/api/token/getMbttRecording/{version}")
    fun getMbtiTestRecord(@Path("version") version: String): Observable<TestRecordBean>

    @GET("/api/startClient")
    fun appStart(): Observable<BaseBean>

    @GET("/api/token/updateClientIp")
    fun updateClientIp(): Observable<BaseBean>
}
