/*
 * Wraps each call of the Api interface as an RxJava Observable of what the screens need. Most
 * responses pass through check, which lets 2xx answers through. For 400 or 401 on calls that pass
 * a Refusal, check parses the error body with the shared Moshi into one of the project's
 * exceptions; any other failure becomes an HttpException. List calls map through page, which takes
 * next and prev URLs from the Link header, so a later call with that URL as an HttpUrl fetches the
 * neighbouring page. The token calls send the injected OAuth2 client id and secret along with the
 * user's credentials.
 */
package com.melnedex.melnedex.data.api;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.melnedex.melnedex.UserScope;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.exceptions.ErrorOnCreateLok;
import com.melnedex.melnedex.data.exceptions.ErrorOnLogin;
import com.melnedex.melnedex.data.exceptions.ErrorOnRegister;
import com.melnedex.melnedex.data.exceptions.ErrorOnRegisterPush;
import com.melnedex.melnedex.data.exceptions.RecoverPasswordError;
import com.melnedex.melnedex.data.models.Comment;
import com.melnedex.melnedex.data.models.Lok;
import com.melnedex.melnedex.data.models.Page;
import com.melnedex.melnedex.data.models.Profile;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The calls of the REST API as the app uses them: lists become pages from the Link header, and
 * refusals become the project's exceptions, read from the error body.
 */
@UserScope
public class ApiController {
    /**
     * Group 1 is the text between the angle brackets and group 2 the rel word. For `<A>;
     * rel="next"`, group 1 is A and group 2 is next. Because of \w+, a rel made of letters, digits
     * and underscores is matched.
     */
    private static final Pattern LINK = Pattern.compile("<([^>]*)>;\\s*rel=\"(\\w+)\"");

    private final Api api;
    private final String oauth2ClientId;
    private final String oauth2ClientSecret;
    private final Moshi moshi;

    @Inject
    ApiController(Api api, @Named("oauth2ClientId") String oauth2ClientId,
                  @Named("oauth2ClientSecret") String oauth2ClientSecret, Moshi moshi) {
        this.api = api;
        this.oauth2ClientId = oauth2ClientId;
        this.oauth2ClientSecret = oauth2ClientSecret;
        this.moshi = moshi;
    }

    /**
     * Reads the error body of a refused call into the exception it stands for.
     */
    private interface Refusal {
        /**
         * Returns the exception rather than throwing it, so check can throw it. An IOException
         * here means the body could not be read or parsed.
         */
        RuntimeException read(ResponseBody errorBody) throws IOException;
    }

    /**
     * Parses the whole error body as the given exception class through Moshi, so that class's
     * fields must match the names of the JSON the server sends.
     */
    private Refusal refusal(final Class<? extends RuntimeException> type) {
        return new Refusal() {
            @Override
            public RuntimeException read(ResponseBody errorBody) throws IOException {
                return moshi.adapter(type).fromJson(errorBody.source());
            }
        };
    }

    /**
     * OAuth refusals answer {"error", "error_description"}; the description is the message.
     */
    private final Refusal loginRefusal = new Refusal() {
        @Override
        public RuntimeException read(ResponseBody errorBody) throws IOException {
            // Reads the body as a loose map because only one key is needed. For
            // {"error":"invalid_grant","error_description":"Bad credentials"}, the ErrorOnLogin
            // message is "Bad credentials"; without that key the message is null.
            JsonAdapter<Map<String, Object>> adapter =
                    moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
            return new ErrorOnLogin((String) adapter.fromJson(errorBody.source())
                    .get("error_description"));
        }
    };

    /**
     * A refused reset answers {"email": [...]}; those errors are the message.
     */
    private final Refusal recoverPasswordRefusal = new Refusal() {
        @Override
        public RuntimeException read(ResponseBody errorBody) throws IOException {
            // The body maps each field to a list of strings. With {"email": ["a", "b"]}, the join
            // gives the two-line message "a" then "b".
            JsonAdapter<Map<String, List<String>>> adapter = moshi.adapter(Types.newParameterizedType(
                    Map.class, String.class, Types.newParameterizedType(List.class, String.class)));
            return new RecoverPasswordError(TextUtils.join("\n", adapter.fromJson(errorBody.source()).get("email")));
        }
    };

    /**
     * Lets a 2xx response through. With a refusal, a 400 or 401 is thrown as the exception the
     * refusal reads from the error body; any other answer is thrown as an HttpException.
     */
    private static void check(Response<?> response, Refusal refusal) {
        // isSuccessful is true for codes 200 to 299, so a 204 with no body also passes.
        if (response.isSuccessful()) {
            return;
        }
        // Only 400 and 401 are read through a Refusal. When the refusal is null, as page and the
        // body(null) calls pass, even these codes fall through to HttpException.
        if (refusal != null && (response.code() == HttpURLConnection.HTTP_BAD_REQUEST
                || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)) {
            try {
                // Thrown inside a map function, the exception reaches the subscriber's onError and
                // ends the stream.
                throw refusal.read(response.errorBody());
            } catch (IOException e) {
                // Func1.call cannot declare the checked IOException, so Exceptions.propagate
                // rethrows it wrapped in a RuntimeException.
                throw Exceptions.propagate(e);
            }
        }
        throw new HttpException(response);
    }

    /**
     * The shared mapper for calls whose result is the body itself. For Response<Void>, Retrofit's
     * body is null, so those Observables emit one null value after a success.
     */
    private static <T> Func1<Response<T>, T> body(final Refusal refusal) {
        return new Func1<Response<T>, T>() {
            @Override
            public T call(Response<T> response) {
                check(response, refusal);
                return response.body();
            }
        };
    }

    /**
     * The Link header holds `<url>; rel="next", <url>; rel="prev"`, each only when it exists.
     */
    private static <T> Func1<Response<List<T>>, Page<T>> page() {
        return new Func1<Response<List<T>>, Page<T>>() {
            @Override
            public Page<T> call(Response<List<T>> response) {
                // Paging calls have no Refusal, so any non-2xx answer becomes an HttpException.
                check(response, null);
                String next = null;
                String prev = null;
                // When the header is missing, next and prev both stay null, which marks a single
                // page.
                String link = response.headers().get("Link");
                if (link != null) {
                    Matcher matcher = LINK.matcher(link);
                    // find walks each `<url>; rel="..."` pair in order. `<A>; rel="next", <B>;
                    // rel="prev"` gives next A and prev B. Other rels, such as first or last, are
                    // skipped, and a repeated rel keeps its last URL.
                    while (matcher.find()) {
                        if (matcher.group(2).equals("next")) {
                            next = matcher.group(1);
                        } else if (matcher.group(2).equals("prev")) {
                            prev = matcher.group(1);
                        }
                    }
                }
                // Page takes next, prev and then the items, in that order.
                return new Page<>(next, prev, response.body());
            }
        };
    }

    /**
     * Fetches the first page of loks near a point, optionally for one profile. Later pages go
     * through the HttpUrl overload.
     */
    public Observable<Page<Lok>> getLoks(Double latitude, Double longitude, Long profileId) {
        return api.listLoks(latitude, longitude, profileId).map(ApiController.<Lok>page());
    }

    /**
     * Fetches the page at a link taken from an earlier Page's next or prev, once it has been
     * parsed into an HttpUrl.
     */
    public Observable<Page<Lok>> getLoks(HttpUrl url) {
        return api.listLoks(url).map(ApiController.<Lok>page());
    }

    /**
     * This is the OAuth2 password grant. It sends the grant type, the app's client id and secret,
     * then the user's email and password. A 400 or 401 becomes ErrorOnLogin.
     */
    public Observable<Oauth2> oauth2Token(String email, String password) {
        return api.oauth2TokenPassword("password", oauth2ClientId, oauth2ClientSecret, email,
                password).map(ApiController.<Oauth2>body(loginRefusal));
    }

    /**
     * Exchanges a Facebook access token for an app token through the convert_token grant, with
     * backend facebook. Refusals are read the same way as for the password grant.
     */
    public Observable<Oauth2> oauth2Token(String facebookToken) {
        return api.oauth2TokenSocial("convert_token", oauth2ClientId, oauth2ClientSecret,
                "facebook", facebookToken).map(ApiController.<Oauth2>body(loginRefusal));
    }

    /**
     * Api emits the Profile itself, so a non-2xx answer reaches onError as Retrofit's
     * HttpException without passing through check.
     */
    public Observable<Profile> getProfile(String profileId) {
        return api.getProfile(profileId);
    }

    /**
     * A 400 or 401 becomes a RecoverPasswordError whose message lists the email errors. On success
     * the Observable emits null.
     */
    public Observable<Void> recoverPassword(String email) {
        return api.recoverPassword(email).map(ApiController.<Void>body(recoverPasswordRefusal));
    }

    /**
     * A 400 or 401 body is parsed whole into ErrorOnRegister. On success the Observable emits
     * null.
     */
    public Observable<Void> register(String name, String email, String password) {
        return api.register(name, email, password)
                .map(ApiController.<Void>body(refusal(ErrorOnRegister.class)));
    }

    /**
     * Registers this device's push token under its model name from Build.MODEL. The third field is
     * sent as the string "true".
     */
    public Observable<Void> registerPush(String token) {
        return api.registerPush(Build.MODEL, token, "true")
                .map(ApiController.<Void>body(refusal(ErrorOnRegisterPush.class)));
    }

    /**
     * Answers the id of the uploaded media.
     */
    public Observable<Long> uploadImage(File file) {
        // The file is sent as a single image/jpeg body. The id read from the Media answer is the
        // mediaId that createLok expects.
        return api.uploadFile(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .map(new Func1<Response<Media>, Long>() {
                    @Override
                    public Long call(Response<Media> response) {
                        check(response, null);
                        return response.body().getId();
                    }
                });
    }

    /**
     * Answers the Location header of the new lok.
     */
    public Observable<String> createLok(long mediaId, String description, boolean isPublic,
                                        List<Sharable> shareWith, double latitude,
                                        double longitude) {
        // Location needs a provider name, and an empty one is enough. NetworkModule's Location
        // adapter writes only latitude and longitude, as GeoJSON in [lon, lat] order.
        Location point = new Location("");
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        // Built once here and captured by the mapper below, rather than rebuilt for each response.
        final Refusal refusal = refusal(ErrorOnCreateLok.class);
        return api.createLok(new CreateLok(mediaId, description, isPublic, shareWith, point))
                .map(new Func1<Response<Void>, String>() {
                    @Override
                    public String call(Response<Void> response) {
                        check(response, refusal);
                        // The new lok's address comes only from the Location header, and is null
                        // if the header is absent.
                        return response.headers().get("Location");
                    }
                });
    }

    /**
     * Fire-and-forget on the IO scheduler; errors go only to the log and Crashlytics.
     */
    public void setLike(long lokId, boolean like) {
        (like ? api.addLikeToLok(lokId) : api.removeLikeToLok(lokId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    // An onNext is needed to use the two-action subscribe, which installs the
                    // error handler. Without that handler, RxJava would throw
                    // OnErrorNotImplementedException on failure.
                    @Override
                    public void call(Void empty) {
                        // Do nothing
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e("LIKE", error.getMessage(), error);
                        Crashlytics.logException(error);
                    }
                });
    }

    /**
     * Sends the commenter's position along with the text. There is no Refusal, so any failure is
     * an HttpException.
     */
    public Observable<Void> addComment(long lokId, String text, double latitude,
                                       double longitude) {
        return api.addCommentToLok(lokId, text, latitude, longitude)
                .map(ApiController.<Void>body(null));
    }

    /**
     * First page of the profiles this profile follows. The HttpUrl overloads of getFollowing,
     * getFollower and searchProfiles fetch later pages from links.
     */
    public Observable<Page<Profile>> getFollowing(String profileId) {
        return api.getFollowing(profileId).map(ApiController.<Profile>page());
    }

    public Observable<Page<Profile>> getFollowing(HttpUrl url) {
        return api.getFollowing(url).map(ApiController.<Profile>page());
    }

    public Observable<Page<Profile>> getFollower(String profileId) {
        return api.getFollower(profileId).map(ApiController.<Profile>page());
    }

    public Observable<Page<Profile>> getFollower(HttpUrl url) {
        return api.getFollower(url).map(ApiController.<Profile>page());
    }

    /**
     * First page of the profiles matching the keyword, paged like the other lists.
     */
    public Observable<Page<Profile>> searchProfiles(String keyword) {
        return api.searchProfiles(keyword).map(ApiController.<Profile>page());
    }

    public Observable<Page<Profile>> searchProfiles(HttpUrl url) {
        return api.searchProfiles(url).map(ApiController.<Profile>page());
    }

    /**
     * Follows the profile through the given keyrings; an empty list unfollows it. Answers whether
     * the server took it.
     */
    public Observable<Boolean> follow(String profileId, List<Long> keyringIds) {
        Observable<Response<Void>> observable;
        // An empty keyring list selects the unfollow call instead of a follow with an empty body.
        if (keyringIds.isEmpty()) {
            observable = api.unfollow(profileId);
        } else {
            // Each id is wrapped as {"id": n}, so [3, 7] is sent as [{"id":3},{"id":7}].
            List<KeyringId> body = new ArrayList<>();
            for (Long keyringId : keyringIds) {
                body.add(new KeyringId(keyringId));
            }
            observable = api.follow(profileId, body);
        }
        return observable.map(new Func1<Response<Void>, Boolean>() {
            @Override
            public Boolean call(Response<Void> response) {
                // Unlike the other calls, a refusal is not thrown: any non-2xx answer emits false.
                // Only failures to reach or read the server go to onError.
                return response.isSuccessful();
            }
        });
    }

    /**
     * As with getProfile, Api emits the Lok directly, so errors arrive as Retrofit's
     * HttpException.
     */
    public Observable<Lok> getLok(long id) {
        return api.getLok(id);
    }

    /**
     * First page of a lok's comments. The HttpUrl overload follows a page link.
     */
    public Observable<Page<Comment>> getComments(long lokId) {
        return api.getComments(lokId).map(ApiController.<Comment>page());
    }

    public Observable<Page<Comment>> getComments(HttpUrl url) {
        return api.getComments(url).map(ApiController.<Comment>page());
    }

    /**
     * Emits null once the server accepts. Any non-2xx answer, including 400 or 401, is an
     * HttpException; unlock and reportPosition behave the same way.
     */
    public Observable<Void> removeLok(long id) {
        return api.removeLok(id).map(ApiController.<Void>body(null));
    }

    public Observable<Void> unlock(long id) {
        return api.unlock(id).map(ApiController.<Void>body(null));
    }

    public Observable<Void> reportPosition(double latitude, double longitude) {
        return api.reportPosition(latitude, longitude).map(ApiController.<Void>body(null));
    }
}
