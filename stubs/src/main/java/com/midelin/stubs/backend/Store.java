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
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        for (Object u : Json.list(Json.resource("users.json"))) {
            Map<String, Object> user = Json.map(u);
            users.put(Json.str(user.get("id")), user);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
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
        String token = req.header("X-Fandom-Session-Token");
        String cookie = req.header("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith("access_token=")) token = part.substring("access_token=".length());
            }
        }
        return token == null ? null : sessions.get(token);
    }

    String requireUser(Req req) {
        String id = userId(req);
        if (id == null) throw Res.fail(401, "Unauthorized");
        return id;
    }
}
