/*
 * Stand-in for the app's REST backend (the server behind data/api/Api.java), which cannot be had
 * here: an in-memory server on MockWebServer, listening on loopback at NetworkModule.BASE_URL, that
 * does the work of each endpoint per the wire contract (accounts and OAuth2, profiles and keyrings,
 * loks, comments, media, positions, push devices).
 */
package com.melnedex.melnedex.server;

import com.melnedex.melnedex.data.api.NetworkModule;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public class MelnedexServer {

    private static final int PAGE_SIZE = 10;
    private static final String[] KEYRINGS = {"Family", "Friends", "Work", "Acquaintances"};
    private static final String BLANK = "This field may not be blank.";

    /** Lifetime in seconds of the access tokens issued from now on (expires_in). */
    public volatile long expiresIn = 3600;

    private final HttpUrl base = HttpUrl.parse(NetworkModule.BASE_URL);
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private MockWebServer server;

    private long nextId = 1;
    /**
     * All accounts, loks, media, tokens and devices live only in these maps, so they last only as
     * long as this server object.
     */
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Lok> loks = new LinkedHashMap<>();
    private final Map<Long, Medium> media = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Long> facebookProfiles = new HashMap<>();
    private final Map<String, Long> devices = new LinkedHashMap<>();
    private final List<double[]> positions = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        new MelnedexServer().start();
    }

    public void start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return MelnedexServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName(base.host()), base.port());
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    // ---- read and seed helpers for tests ----

    public synchronized int lokCount() {
        return loks.size();
    }

    /** The first lok with this description, or null. */
    public synchronized Lok findLok(String description) {
        for (Lok lok : loks.values()) {
            if (lok.description.equals(description)) {
                return lok;
            }
        }
        return null;
    }

    /** Reported positions, each {latitude, longitude}, oldest first. */
    public synchronized List<double[]> positions() {
        return new ArrayList<>(positions);
    }

    /** Registration ids of the active push devices. */
    public synchronized List<String> pushTokens() {
        return new ArrayList<>(devices.keySet());
    }

    public synchronized long addProfile(String name, String email, String password) {
        User user = new User(nextId++, name, email, password);
        user.avatar = addMedium(png(64, user.id), "image/png", user.id);
        users.put(user.id, user);
        return user.id;
    }

    public synchronized long addLok(long ownerId, String description, boolean isPublic,
                                    double latitude, double longitude) {
        long medium = addMedium(png(256, nextId), "image/png", ownerId);
        return newLok(users.get(ownerId), medium, description, isPublic,
                new ArrayList<String>(), latitude, longitude).id;
    }

    // ---- model ----

    public static class Lok {
        public final long id;
        public final User owner;
        public final String description;
        public final boolean isPublic;
        /** Entries "keyring:<id>" or "profile:<id>". */
        public final List<String> shareWith;
        public final double latitude;
        public final double longitude;
        final long medium;
        final long createdAt = System.currentTimeMillis();
        final Set<Long> likes = new HashSet<>();
        final Set<Long> unlocked = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Lok(long id, User owner, long medium, String description, boolean isPublic,
            List<String> shareWith, double latitude, double longitude) {
            this.id = id;
            this.owner = owner;
            this.medium = medium;
            this.description = description;
            this.isPublic = isPublic;
            this.shareWith = shareWith;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class User {
        public final long id;
        public final String name;
        final String email;
        final String password;
        long avatar;
        /** Keyring i + 1 holds the ids of the profiles followed through it. */
        final List<Set<Long>> keyrings = new ArrayList<>();

        User(long id, String name, String email, String password) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.password = password;
            for (int i = 0; i < KEYRINGS.length; i++) {
                keyrings.add(new HashSet<Long>());
            }
        }

        boolean follows(long profileId) {
            for (Set<Long> keyring : keyrings) {
                if (keyring.contains(profileId)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static class Comment {
        final long id;
        final User owner;
        final String text;

        Comment(long id, User owner, String text) {
            this.id = id;
            this.owner = owner;
            this.text = text;
        }
    }

    private static class Medium {
        final byte[] bytes;
        final String type;
        final long owner;

        Medium(byte[] bytes, String type, long owner) {
            this.bytes = bytes;
            this.type = type;
            this.owner = owner;
        }
    }

    private static class Token {
        final String access = UUID.randomUUID().toString();
        final String refresh = UUID.randomUUID().toString();
        final long profile;
        final long expiresAt;

        Token(long profile, long expiresAt) {
            this.profile = profile;
            this.expiresAt = expiresAt;
        }
    }

    /** Ends a request early with the given answer. */
    private static class Refusal extends RuntimeException {
        final MockResponse response;

        Refusal(MockResponse response) {
            this.response = response;
        }
    }

    // ---- dispatch ----

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = base.resolve(request.getPath());
        List<String> ids = new ArrayList<>();
        List<String> path = new ArrayList<>();
        for (String segment : url.pathSegments()) {
            if (segment.equals("me") || segment.matches("\\d+")) {
                ids.add(segment);
                path.add("#");
            } else if (!segment.isEmpty()) {
                path.add(segment);
            }
        }
        String route = request.getMethod() + " " + String.join("/", path);
        try {
            User me = route.startsWith("POST oauth/") ? null : caller(request);
            return route(route, ids, url, request, me);
        } catch (Refusal refusal) {
            return refusal.response;
        } catch (RuntimeException | IOException e) {
            return json(400, map("detail", "Malformed request."));
        }
    }

    private MockResponse route(String route, List<String> ids, HttpUrl url, RecordedRequest request,
                               User me) throws IOException {
        switch (route) {
            case "POST oauth/token":
            case "POST oauth/convert-token":
                return token(route.endsWith("convert-token"), form(request));
            case "POST profile":
                return register(form(request));
            case "POST password/reset": {
                String email = trim(form(request).get("email"));
                if (email.isEmpty()) {
                    return json(400, errors("email", BLANK));
                }
                if (byEmail(email) == null) {
                    return json(400, errors("email", "There is no account with this e-mail address."));
                }
                // No e-mail is sent here; the answer only reports one, so no reset link ever
                // arrives.
                return json(200, map("detail", "Password reset e-mail has been sent."));
            }
            case "GET profile": {
                String keyword = trim(url.queryParameter("keyword")).toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (User user : users.values()) {
                    if (user.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                        list.add(profile(user, me));
                    }
                }
                return page(url, list);
            }
            case "GET profile/#":
                return json(200, profile(user(ids.get(0), me), me));
            case "GET profile/#/following":
            case "GET profile/#/follower": {
                User user = user(ids.get(0), me);
                List<Object> list = new ArrayList<>();
                for (User other : users.values()) {
                    if (route.endsWith("following") ? user.follows(other.id) : other.follows(user.id)) {
                        list.add(profile(other, me));
                    }
                }
                return page(url, list);
            }
            case "POST profile/#/following/#":
            case "DELETE profile/#/following/#": {
                if (!ids.get(0).equals("me")) {
                    return json(403, map("detail", "You can only change whom you follow."));
                }
                User user = user(ids.get(1), need(me));
                Set<Long> chosen = new HashSet<>();
                if (route.startsWith("POST")) {
                    for (Object keyring : (List<?>) json.fromJson(request.getBody().readUtf8())) {
                        long id = number(((Map<?, ?>) keyring).get("id"));
                        if (id < 1 || id > KEYRINGS.length || user == me) {
                            return json(400, map("detail", "Invalid keyring."));
                        }
                        chosen.add(id);
                    }
                }
                for (int i = 0; i < KEYRINGS.length; i++) {
                    if (chosen.contains(i + 1L)) {
                        me.keyrings.get(i).add(user.id);
                    } else {
                        me.keyrings.get(i).remove(user.id);
                    }
                }
                return route.startsWith("POST") ? new MockResponse().setResponseCode(201) : empty();
            }
            case "POST media": {
                need(me);
                String type = request.getHeader("Content-Type");
                String boundary = type == null ? null : type.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1");
                ByteString body = new Buffer().writeUtf8("\r\n").write(request.getBody().readByteString()).readByteString();
                ByteString delimiter = ByteString.encodeUtf8("\r\n--" + boundary);
                int start = body.indexOf(delimiter);
                while (start >= 0) {
                    int headersEnd = body.indexOf(ByteString.encodeUtf8("\r\n\r\n"), start);
                    int end = body.indexOf(delimiter, start + delimiter.size());
                    if (headersEnd < 0 || end < 0) {
                        break;
                    }
                    String headers = body.substring(start, headersEnd).utf8();
                    if (headers.matches("(?is).*name=\"file\".*")) {
                        String partType = headers.replaceAll("(?is)^.*content-type:\\s*([^\\r\\n]+).*$", "$1");
                        long id = addMedium(body.substring(headersEnd + 4, end).toByteArray(),
                                partType.equals(headers) ? "image/jpeg" : partType.trim(), me.id);
                        return json(201, map("id", id));
                    }
                    start = end;
                }
                return json(400, errors("file", "No file was submitted."));
            }
            case "GET media/#": {
                Medium medium = media.get(Long.parseLong(ids.get(0)));
                if (medium == null) {
                    return json(404, map("detail", "Not found."));
                }
                return new MockResponse().setHeader("Content-Type", medium.type)
                        .setBody(new Buffer().write(medium.bytes));
            }
            case "GET lok": {
                String owner = url.queryParameter("owner");
                List<Lok> list = new ArrayList<>();
                for (Lok lok : loks.values()) {
                    if (visible(lok, me) && (owner == null || owner.equals(String.valueOf(lok.owner.id)))) {
                        list.add(lok);
                    }
                }
                Collections.reverse(list);
                if (url.queryParameter("latitude") != null && url.queryParameter("longitude") != null) {
                    final double latitude = Double.parseDouble(url.queryParameter("latitude"));
                    final double longitude = Double.parseDouble(url.queryParameter("longitude"));
                    Collections.sort(list, new Comparator<Lok>() {
                        @Override
                        public int compare(Lok a, Lok b) {
                            return Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude));
                        }
                    });
                }
                List<Object> answer = new ArrayList<>();
                for (Lok lok : list) {
                    answer.add(lok(lok, me));
                }
                return page(url, answer);
            }
            case "POST lok": {
                need(me);
                Map<?, ?> body = (Map<?, ?>) json.fromJson(request.getBody().readUtf8());
                String description = trim((String) body.get("description"));
                if (description.isEmpty()) {
                    return json(400, errors("description", BLANK));
                }
                Medium medium = media.get(number(body.get("media")));
                if (medium == null || medium.owner != me.id) {
                    return json(400, errors("media", "Invalid medium."));
                }
                List<String> shareWith = new ArrayList<>();
                if (body.get("share_with") != null) {
                    for (Object sharable : (List<?>) body.get("share_with")) {
                        Map<?, ?> item = (Map<?, ?>) sharable;
                        if (!"keyring".equals(item.get("type")) && !"profile".equals(item.get("type"))) {
                            return json(400, errors("share_with", "Invalid type."));
                        }
                        shareWith.add(item.get("type") + ":" + number(item.get("id")));
                    }
                }
                List<?> coordinates = (List<?>) ((Map<?, ?>) body.get("point")).get("coordinates");
                Lok lok = newLok(me, number(body.get("media")), description,
                        Boolean.TRUE.equals(body.get("public")), shareWith,
                        ((Number) coordinates.get(1)).doubleValue(), ((Number) coordinates.get(0)).doubleValue());
                return new MockResponse().setResponseCode(201)
                        .setHeader("Location", base.resolve("lok/" + lok.id + "/"));
            }
            case "GET lok/#":
                return json(200, lok(lok(ids.get(0), me), me));
            case "DELETE lok/#": {
                Lok lok = lok(ids.get(0), need(me));
                if (lok.owner != me) {
                    return json(403, map("detail", "You do not have permission to perform this action."));
                }
                loks.remove(lok.id);
                return empty();
            }
            case "PUT lok/#/like":
                lok(ids.get(0), need(me)).likes.add(me.id);
                return empty();
            case "DELETE lok/#/like":
                lok(ids.get(0), need(me)).likes.remove(me.id);
                return empty();
            case "PUT lok/#/unlock":
                lok(ids.get(0), need(me)).unlocked.add(me.id);
                return empty();
            case "GET lok/#/comment": {
                List<Object> list = new ArrayList<>();
                for (Comment comment : lok(ids.get(0), me).comments) {
                    list.add(map("id", comment.id, "owner", profile(comment.owner, me), "text", comment.text));
                }
                return page(url, list);
            }
            case "POST lok/#/comment": {
                Lok lok = lok(ids.get(0), need(me));
                Map<String, String> form = form(request);
                String text = trim(form.get("text"));
                if (text.isEmpty()) {
                    return json(400, errors("text", BLANK));
                }
                // The comment's position is only parsed, so a malformed number gives a 400, and it
                // is never stored with the comment.
                Double.parseDouble(form.get("latitude"));
                Double.parseDouble(form.get("longitude"));
                lok.comments.add(new Comment(nextId++, me, text));
                return new MockResponse().setResponseCode(201);
            }
            case "POST timeline/#": {
                need(me);
                Map<String, String> form = form(request);
                // Positions are kept in one shared list without the path's id or the caller, so
                // they cannot be told apart by profile.
                positions.add(new double[]{Double.parseDouble(form.get("latitude")),
                        Double.parseDouble(form.get("longitude"))});
                return new MockResponse().setResponseCode(201);
            }
            case "POST device/gcm": {
                need(me);
                Map<String, String> form = form(request);
                String registrationId = trim(form.get("registration_id"));
                if (registrationId.isEmpty()) {
                    return json(400, errors("registration_id", BLANK));
                }
                if ("false".equalsIgnoreCase(form.get("active"))) {
                    devices.remove(registrationId);
                } else {
                    // Devices are only recorded; nothing here ever sends a push message to a
                    // registration id.
                    devices.put(registrationId, me.id);
                }
                return new MockResponse().setResponseCode(201);
            }
            default:
                return json(404, map("detail", "Not found."));
        }
    }

    // ---- accounts ----

    private MockResponse register(Map<String, String> form) {
        String name = trim(form.get("name"));
        String email = trim(form.get("email"));
        String password = form.get("password") == null ? "" : form.get("password");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (name.isEmpty()) {
            errors.put("name", Arrays.asList(BLANK));
        }
        if (email.isEmpty()) {
            errors.put("email", Arrays.asList(BLANK));
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", Arrays.asList("Enter a valid email address."));
        } else if (byEmail(email) != null) {
            errors.put("email", Arrays.asList("A user with that email already exists."));
        }
        if (password.isEmpty()) {
            errors.put("password", Arrays.asList(BLANK));
        } else if (password.length() < 6) {
            errors.put("password", Arrays.asList("Ensure this field has at least 6 characters."));
        }
        if (!errors.isEmpty()) {
            return json(400, errors);
        }
        addProfile(name, email, password);
        return new MockResponse().setResponseCode(201);
    }

    private MockResponse token(boolean convert, Map<String, String> form) {
        if (!NetworkModule.OAUTH2_CLIENT_ID.equals(form.get("client_id"))
                || !NetworkModule.OAUTH2_CLIENT_SECRET.equals(form.get("client_secret"))) {
            return json(401, oauthError("invalid_client", "Client authentication failed."));
        }
        String grant = String.valueOf(form.get("grant_type"));
        User user;
        if (convert && grant.equals("convert_token")) {
            String token = form.get("token");
            if (!"facebook".equals(form.get("backend"))) {
                return json(400, oauthError("invalid_request", "Invalid backend."));
            }
            // Any token beginning with "fb-" is accepted without asking Facebook, unlike a real
            // convert-token grant, which checks the token with the provider; each new such token
            // creates a new profile.
            if (token == null || !token.startsWith("fb-")) {
                return json(400, oauthError("invalid_grant", "Invalid token."));
            }
            if (!facebookProfiles.containsKey(token)) {
                facebookProfiles.put(token, addProfile("Facebook user " + (facebookProfiles.size() + 1), null, null));
            }
            user = users.get(facebookProfiles.get(token));
        } else if (!convert && grant.equals("password")) {
            user = byEmail(trim(form.get("username")));
            if (user == null || !user.password.equals(form.get("password"))) {
                return json(400, oauthError("invalid_grant", "Invalid credentials given."));
            }
        } else if (!convert && grant.equals("refresh_token")) {
            Token old = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (old == null) {
                return json(400, oauthError("invalid_grant", "Invalid refresh token."));
            }
            accessTokens.remove(old.access);
            user = users.get(old.profile);
        } else {
            return json(400, oauthError("unsupported_grant_type", "Unsupported grant type."));
        }
        long lifetime = expiresIn;
        Token token = new Token(user.id, System.currentTimeMillis() + lifetime * 1000);
        accessTokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        return json(200, map("access_token", token.access, "token_type", "Bearer", "expires_in", lifetime,
                "refresh_token", token.refresh, "scope", "read write"));
    }

    /** The signed-in user of a valid Bearer token, null without one; 401 for a bad token. */
    private User caller(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        if (authorization == null) {
            return null;
        }
        Token token = accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            throw new Refusal(unauthorized("Invalid token."));
        }
        return users.get(token.profile);
    }

    private User need(User me) {
        if (me == null) {
            throw new Refusal(unauthorized("Authentication credentials were not provided."));
        }
        return me;
    }

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private User user(String id, User me) {
        User user = id.equals("me") ? need(me) : users.get(Long.parseLong(id));
        if (user == null) {
            throw new Refusal(json(404, map("detail", "Not found.")));
        }
        return user;
    }

    // ---- loks ----

    private Lok newLok(User owner, long medium, String description, boolean isPublic,
                       List<String> shareWith, double latitude, double longitude) {
        Lok lok = new Lok(nextId++, owner, medium, description, isPublic, shareWith, latitude, longitude);
        loks.put(lok.id, lok);
        return lok;
    }

    /** The lok if the caller may see it, else a 404. */
    private Lok lok(String id, User me) {
        Lok lok = loks.get(Long.parseLong(id));
        if (lok == null || !visible(lok, me)) {
            throw new Refusal(json(404, map("detail", "Not found.")));
        }
        return lok;
    }

    private boolean visible(Lok lok, User me) {
        if (lok.isPublic || me == lok.owner) {
            return true;
        }
        for (String sharable : lok.shareWith) {
            long id = Long.parseLong(sharable.substring(sharable.indexOf(':') + 1));
            if (me != null && (sharable.startsWith("profile:") ? id == me.id
                    : id >= 1 && id <= KEYRINGS.length && lok.owner.keyrings.get((int) id - 1).contains(me.id))) {
                return true;
            }
        }
        return false;
    }

    private static double distance(Lok lok, double latitude, double longitude) {
        double dLat = Math.toRadians(lok.latitude - latitude);
        double dLon = Math.toRadians(lok.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(lok.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private long addMedium(byte[] bytes, String type, long owner) {
        long id = nextId++;
        media.put(id, new Medium(bytes, type, owner));
        return id;
    }

    /** A square PNG of one colour picked from the seed. */
    private static byte[] png(int size, long seed) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((seed * 0.161f) % 1f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, size, size);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- JSON ----

    private Map<String, Object> profile(User user, User me) {
        long followers = 0;
        long following = 0;
        long lokCount = 0;
        for (User other : users.values()) {
            followers += other.follows(user.id) ? 1 : 0;
            following += user.follows(other.id) ? 1 : 0;
        }
        for (Lok lok : loks.values()) {
            lokCount += lok.owner == user && visible(lok, me) ? 1 : 0;
        }
        List<Object> keyrings = new ArrayList<>();
        for (int i = 0; me != null && i < KEYRINGS.length; i++) {
            if (me.keyrings.get(i).contains(user.id)) {
                keyrings.add(map("id", i + 1L, "name", KEYRINGS[i]));
            }
        }
        // Every profile's description is sent empty, since no profile text is kept here.
        return map("id", user.id, "name", user.name, "avatar", base.resolve("media/" + user.avatar + "/").toString(),
                "description", "", "follower_count", followers, "following_count", following,
                "lok_count", lokCount, "following", keyrings);
    }

    private Map<String, Object> lok(Lok lok, User me) {
        Map<String, Object> answer = map("id", lok.id, "description", lok.description, "public", lok.isPublic,
                "created_at", Instant.ofEpochMilli(lok.createdAt).toString(),
                "image", base.resolve("media/" + lok.medium + "/").toString(),
                "point", map("type", "Point", "coordinates", Arrays.asList(lok.longitude, lok.latitude)),
                "owner", profile(lok.owner, me), "like_count", (long) lok.likes.size(),
                "comment_count", (long) lok.comments.size());
        if (me != null) {
            answer.put("liked", lok.likes.contains(me.id));
            answer.put("unlocked", lok.owner == me || lok.unlocked.contains(me.id));
        }
        return answer;
    }

    private MockResponse page(HttpUrl url, List<Object> items) {
        String requested = url.queryParameter("page");
        int page = requested == null ? 1 : Integer.parseInt(requested);
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || (page > 1 && from >= items.size())) {
            return json(404, map("detail", "Invalid page."));
        }
        MockResponse response = json(200, items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
        List<String> links = new ArrayList<>();
        if (from + PAGE_SIZE < items.size()) {
            links.add("<" + url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build() + ">; rel=\"next\"");
        }
        if (page > 1) {
            links.add("<" + url.newBuilder().setQueryParameter("page", String.valueOf(page - 1)).build() + ">; rel=\"prev\"");
        }
        if (!links.isEmpty()) {
            response.setHeader("Link", String.join(", ", links));
        }
        return response;
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(json.toJson(body));
    }

    private MockResponse empty() {
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse unauthorized(String detail) {
        return json(401, map("detail", detail)).setHeader("WWW-Authenticate", "Bearer realm=\"api\"");
    }

    private static Map<String, Object> errors(String field, String message) {
        return map(field, Arrays.asList(message));
    }

    private static Map<String, Object> oauthError(String error, String description) {
        return map("error", error, "error_description", description);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> form(RecordedRequest request) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
