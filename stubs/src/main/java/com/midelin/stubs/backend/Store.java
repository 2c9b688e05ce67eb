// Stand-in backend: the server's state in memory, seeded from resources/backend/*.json.
package com.midelin.stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    /** Users by id: username, password, email, avatar and their other attributes. */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Session tokens to user ids. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** Registered devices by token. */
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final List<Object> pushEvents = new ArrayList<>();
    /** The packages of events the clickstream received. */
    final List<Object> clickstream = new ArrayList<>();
    /** Interests, verticals, and the ids each user (or "guest") follows with when each was last touched. */
    final List<Map<String, Object>> interests = new ArrayList<>();
    List<Object> verticals;
    final Map<String, Map<String, String>> followed = new LinkedHashMap<>();
    /** Wikis by id, each with its articles, curated items and sections. */
    final Map<String, Map<String, Object>> wikis = new LinkedHashMap<>();
    /** Feed stories, topics, themes and the CDN's videos. */
    Map<String, Object> feed;
    /** Forums by wiki id, threads by id (with their posts and poll), moderators by wiki id. */
    final Map<String, List<Object>> forums = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
    final Map<String, List<Object>> moderators = new LinkedHashMap<>();
    /** Follows of the services host: follower id to "type/item" keys. */
    final Map<String, List<String>> follows = new LinkedHashMap<>();
    final List<Map<String, Object>> notifications = new ArrayList<>();
    /** Proof-of-work challenges handed out and not yet answered. */
    final List<String> challenges = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        load();
    }

    /** Back to the seed data: every user, session, device, follow, thread, post, vote and notification as shipped. */
    synchronized void load() {
        for (Map<?, ?> m : List.of(users, sessions, devices, followed, wikis, forums, threads, moderators, follows)) m.clear();
        pushEvents.clear();
        clickstream.clear();
        interests.clear();
        notifications.clear();
        challenges.clear();
        for (Object u : Json.list(Json.resource("users.json"))) {
            Map<String, Object> user = Json.map(u);
            users.put(Json.str(user.get("id")), user);
        }
        Map<String, Object> seed = Json.map(Json.resource("interests.json"));
        for (Object i : Json.list(seed.get("interests"))) interests.add(Json.map(i));
        verticals = Json.list(seed.get("verticals"));
        Json.map(seed.get("followed")).forEach((user, ids) -> {
            Map<String, String> m = new LinkedHashMap<>();
            for (Object id : Json.list(ids)) m.put(Json.str(id), "2026-12-01T00:00:00.000Z");
            followed.put(user, m);
        });
        for (Object w : Json.list(Json.resource("wikis.json"))) wikis.put(Json.str(Json.map(w).get("id")), Json.map(w));
        feed = Json.map(Json.resource("feed.json"));
        Map<String, Object> disc = Json.map(Json.resource("discussions.json"));
        Json.map(disc.get("forums")).forEach((k, v) -> forums.put(k, Json.list(v)));
        for (Object t : Json.list(disc.get("threads"))) threads.put(Json.str(Json.map(t).get("id")), Json.map(t));
        Json.map(disc.get("moderators")).forEach((k, v) -> moderators.put(k, Json.list(v)));
        for (Object n : Json.list(Json.resource("notifications.json"))) notifications.add(Json.map(n));
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    synchronized Map<String, Object> wiki(String id) {
        Map<String, Object> w = wikis.get(id);
        if (w == null) throw Res.fail(404, "no wiki " + id);
        return w;
    }

    synchronized Map<String, Object> wikiByHost(String host) {
        for (Map<String, Object> w : wikis.values()) if (host.equalsIgnoreCase(Json.str(w.get("domain")))) return w;
        return null;
    }

    synchronized Map<String, Object> interest(String id) {
        for (Map<String, Object> i : interests) if (id.equals(Json.str(i.get("id")))) return i;
        throw Res.fail(404, "no interest " + id);
    }

    /**
     * The ids the caller follows (a guest's are kept by its device id), with when each was followed. A session token
     * that opens no session (unknown or revoked) answers 401.
     */
    synchronized Map<String, String> followedBy(Req req) {
        String id = userId(req);
        if (id == null && token(req) != null) throw Res.fail(401, "Unauthorized");
        String device = req.header("X-Wikia-WikiaAppsID");
        String key = id != null ? id : device != null ? "device:" + device : "guest";
        return followed.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    synchronized Map<String, Object> userByName(String name) {
        for (Map<String, Object> u : users.values()) {
            if (name != null && name.equalsIgnoreCase(Json.str(u.get("username")))) return u;
        }
        return null;
    }

    synchronized Map<String, Object> user(String id) {
        Map<String, Object> u = users.get(id);
        if (u == null) throw Res.fail(404, "no user " + id);
        return u;
    }

    synchronized String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** The signed-in user's id, from the session header or the access_token cookie; null for a guest. */
    synchronized String userId(Req req) {
        String token = token(req);
        return token == null ? null : sessions.get(token);
    }

    /** The session token the caller sends, in the session header or the access_token cookie; null for none. */
    private static String token(Req req) {
        String token = req.header("X-Fandom-Session-Token");
        String cookie = req.header("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith("access_token=")) token = part.substring("access_token=".length());
            }
        }
        return token;
    }

    String requireUser(Req req) {
        String id = userId(req);
        if (id == null) throw Res.fail(401, "Unauthorized");
        return id;
    }
}
