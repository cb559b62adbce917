package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.TokenResponse
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/** The session calls of the onboarding: the session's CSRF token, the web and SSO logins and the password. */
interface OnboardApiInterface {

    @GET("web/csrf")
    fun getCsrfToken(): Single<TokenResponse>

    @FormUrlEncoded
    @POST("web/auth/login")
    fun webLogin(@Field("username") username: String, @Field("password") password: String): Single<Response<Unit>>

    /** A page of the instance's users. */
    @GET("web/users")
    fun getContactsPage(@retrofit2.http.Query("page") page: Int): Single<List<ContactResponse>>

    @GET("web/users/me")
    fun getCurrentUser(): Single<ContactResponse>

    /** A 400 answer means the old password is wrong. */
    @PUT("web/users/me/password")
    fun changePassword(@Header("X-CSRF-TOKEN") csrfToken: String, @Body request: ChangePasswordRequest): Single<Response<Unit>>

    @GET("web/authenticationproviders")
    fun getAuthProviders(): Single<List<AuthProvider>>

    /** Trades the one-time token of a provider's login (the SSO callback) for a session. */
    @FormUrlEncoded
    @POST("web/auth/sso")
    fun ssoLogin(@Field("token") token: String): Single<Response<Unit>>
}
