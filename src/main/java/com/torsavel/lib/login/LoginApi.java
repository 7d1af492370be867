/*
 * Declares a Retrofit GET to user/profile, resolved against the Retrofit base URL, that sends
 * clientId and token as query parameters and emits the parsed profile through an Observable.
 */
package com.torsavel.lib.login;

import io.reactivex.Observable;

import com.torsavel.lib.login.vo.XiaomiUser;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface LoginApi {
    @GET("user/profile")
    Observable<XiaomiUser> fetchProfile(@Query("clientId") String clientId,
                                          @Query("token") String accessToken);
}
