/*
 * Declares the REST endpoints as Retrofit methods, each returning an RxJava Observable. List
 * endpoints come in pairs: one builds the first request from path or query values, the other takes
 * a full URL so further pages can be fetched. Most calls return a Retrofit Response so the caller
 * sees status and headers with the body, while getLok, getProfile and the like calls emit the body
 * alone. Request data goes as form fields, a multipart file or a converter-serialized body,
 * depending on the annotation.
 */
package com.melnedex.melnedex.data.api;

import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.models.Comment;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Profile;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

interface Api {

    /**
     * Retrofit leaves out a query parameter whose value is null, so the boxed arguments make each
     * filter optional.
     */
    @GET("lok/")
    Observable<Response<List<Lok>>> listLoks(@Query("latitude") Double latitude,
                                             @Query("longitude") Double longitude,
                                             @Query("owner") Long profileId);

    @GET
    Observable<Response<List<Lok>>> listLoks(@Url HttpUrl url);

    @GET("lok/{lok_id}/")
    Observable<Lok> getLok(@Path("lok_id") long lokId);

    /**
     * Takes a full URL string instead of an id.
     */
    @GET
    Observable<Lok> getLok(@Url String url);

    /**
     * Password grant: the credentials and the client id and secret are sent as form fields.
     */
    @FormUrlEncoded
    @POST("oauth/token/")
    Observable<Response<Oauth2>> oauth2TokenPassword(@Field("grant_type") String grant_type,
                                                     @Field("client_id") String client_id,
                                                     @Field("client_secret") String client_secret,
                                                     @Field("username") String email,
                                                     @Field("password") String password);

    /**
     * Exchanges a third-party access token, named by backend, for an OAuth token, using the same
     * client fields as the password grant.
     */
    @FormUrlEncoded
    @POST("oauth/convert-token/")
    Observable<Response<Oauth2>> oauth2TokenSocial(@Field("grant_type") String grant_type,
                                                       @Field("client_id") String client_id,
                                                       @Field("client_secret") String client_secret,
                                                       @Field("backend") String backend,
                                                       @Field("token") String token);

    @PUT("lok/{lok_id}/unlock/")
    Observable<Response<Void>> unlock(@Path("lok_id") long lokId);

    @FormUrlEncoded
    @POST("password/reset/")
    Observable<Response<Void>> recoverPassword(@Field("email") String email);

    /**
     * The part name embeds a closing quote and a filename, so the Content-Disposition header reads
     * as field file with filename lok.jpg. The server response is parsed into Media.
     */
    @Multipart
    @POST("media/")
    Observable<Response<Media>> uploadFile(@Part("file\"; filename=\"lok.jpg") RequestBody file);

    /**
     * The CreateLok object is serialized by the configured converter as the request body.
     */
    @POST("lok/")
    Observable<Response<Void>> createLok(@Body CreateLok createLok);

    /**
     * Liking and unliking share the same path: PUT adds a like and DELETE removes it.
     */
    @PUT("lok/{lok_id}/like/")
    Observable<Void> addLikeToLok(@Path("lok_id") long lokId);

    @DELETE("lok/{lok_id}/like/")
    Observable<Void> removeLikeToLok(@Path("lok_id") long lokId);

    @GET("profile/{profile_id}/following/")
    Observable<Response<List<Profile>>> getFollowing(
            @Path("profile_id") String profileId);

    @GET
    Observable<Response<List<Profile>>> getFollowing(@Url HttpUrl url);

    @GET("profile/{profile_id}/follower/")
    Observable<Response<List<Profile>>> getFollower(@Path("profile_id") String profileId);

    @GET
    Observable<Response<List<Profile>>> getFollower(@Url HttpUrl url);

    @GET("profile/")
    Observable<Response<List<Profile>>> searchProfiles(@Query("keyword") String keyword);

    @GET
    Observable<Response<List<Profile>>> searchProfiles(@Url HttpUrl url);

    @FormUrlEncoded
    @POST("lok/{lok_id}/comment/")
    Observable<Response<Void>> addCommentToLok(@Path("lok_id") long lokId,
                                               @Field("text") String text,
                                               @Field("latitude") double latitude,
                                               @Field("longitude") double longitude);

    @GET("lok/{lok_id}/comment/")
    Observable<Response<List<Comment>>> getComments(@Path("lok_id") long lokId);

    @GET
    Observable<Response<List<Comment>>> getComments(@Url HttpUrl url);

    /**
     * Following posts a list of KeyringId objects as the body, whereas unfollow below needs only
     * the path.
     */
    @POST("profile/me/following/{profile_id}/")
    Observable<Response<Void>> follow(@Path("profile_id") String profileId, @Body List<KeyringId> id);

    @DELETE("profile/me/following/{profile_id}/")
    Observable<Response<Void>> unfollow(@Path("profile_id") String profileId);

    @DELETE("lok/{lok_id}/")
    Observable<Response<Void>> removeLok(@Path("lok_id") long id);

    @FormUrlEncoded
    @POST("profile/")
    Observable<Response<Void>> register(@Field("name") String name,
                                        @Field("email") String email,
                                        @Field("password") String password);

    /**
     * profileId is a String so the literal "me" can address the signed-in user, as login does.
     */
    @GET("profile/{profile_id}/")
    Observable<Profile> getProfile(@Path("profile_id") String profileId);

    @FormUrlEncoded
    @POST("timeline/me/")
    Observable<Response<Void>> reportPosition(@Field("latitude") double latitude,
                                               @Field("longitude") double longitude);

    /**
     * active is sent as a string form field, not a boolean.
     */
    @FormUrlEncoded
    @POST("device/gcm/")
    Observable<Response<Void>> registerPush(@Field("name") String name,
                                            @Field("registration_id") String registrationId,
                                            @Field("active") String active);
}
