// Stand-in backend: one answer.
package com.midelin.stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Res {
    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Res json(Object value) {
        return json(200, value);
    }

    static Res json(int status, Object value) {
        return new Res(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Res text(String contentType, String text) {
        return new Res(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Res empty(int status) {
        return new Res(status, "application/json; charset=utf-8", new byte[0]);
    }

    static Res ok() {
        return empty(204);
    }

    static Res error(int status, String message) {
        return json(status, Json.obj("status", status, "title", message));
    }

    Res withStatus(int code) {
        Res r = new Res(code, contentType, body);
        r.headers.putAll(headers);
        return r;
    }

    Res header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Thrown by a handler to answer at once (404, 401, 400 ...). */
    static final class Failure extends RuntimeException {
        final Res res;

        Failure(Res res) {
            super(null, null, false, false);
            this.res = res;
        }
    }

    static Failure fail(int status, String message) {
        return new Failure(error(status, message));
    }
}
