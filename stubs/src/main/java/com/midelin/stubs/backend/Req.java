// Stand-in backend: one request as the handlers read it.
package com.midelin.stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Req {
    /** Header where the app's redirect keeps the host the request was written for. */
    static final String ORIGINAL_HOST = "X-Original-Host";

    final String method;
    final String path;
    final String rawQuery;
    final Map<String, List<String>> query;
    final byte[] body;
    private final HttpExchange exchange;
    Matcher match;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        rawQuery = exchange.getRequestURI().getRawQuery();
        query = parse(rawQuery);
        body = exchange.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The host the app addressed (its own host when called directly). */
    String host() {
        String h = header(ORIGINAL_HOST);
        return h != null ? h : "127.0.0.1";
    }

    /** An absolute URL on the host the app addressed, for links the app follows (next pages). */
    String link(String pathAndQuery) {
        String h = header(ORIGINAL_HOST);
        return h != null ? "https://" + h + pathAndQuery : "http://" + header("Host") + pathAndQuery;
    }

    String path(String name) {
        return URLDecoder.decode(match.group(name), StandardCharsets.UTF_8);
    }

    String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> queries(String name) {
        List<String> v = query.get(name);
        return v == null ? Collections.emptyList() : v;
    }

    int intQuery(String name, int otherwise) {
        String v = query(name);
        try {
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A form field, else a query parameter of that name. */
    String field(String name) {
        List<String> v = parse(text()).get(name);
        return v != null && !v.isEmpty() ? v.get(0) : query(name);
    }

    /** The body as a JSON object (empty when there is none). */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        Object v = jsonValue();
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    Object jsonValue() {
        return body.length == 0 ? null : Json.parse(text());
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
