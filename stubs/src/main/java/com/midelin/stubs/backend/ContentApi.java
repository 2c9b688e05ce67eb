// Stand-in backend: content. Interests, profiles, feeds, themes, the wikis' articles and search, deep links,
// notifications, push registration, the video CDN's media JSON, the editor bundle, the article pages and the
// tracking beacons.
package com.midelin.stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Registers every content route on the server in its constructor, each as a handler that reads the
 * shared Store and builds a fresh JSON reply with Json.obj and Json.copy. Wiki article lookups go
 * through articles(), which filters a wiki's seeded list by a comma-separated namespace list, and
 * URL-based lookups (articleInfo, wikiPage) go through articleAt(), which maps the host to a wiki
 * and the "/wiki/" path to a title. Lists are paged by clamping offset, page or batch indexes to
 * the list size. Feeds and notifications give a next link only while items remain. Changes to
 * follows, read flags, devices, push events and the clickstream are made inside
 * synchronized(store) blocks.
 */
final class ContentApi {
    private static final String APP = "/mobile-fandom-app/";
    private static final String EDITOR_HASH = "e1d1t0r";
    private final Store store;

    ContentApi(BackendServer s, Store store) {
        this.store = store;
        // interests and profiles
        s.route("GET", APP + "interests", r -> Res.json(Json.obj("interests", interests(r), "verticals", store.verticals)));
        s.route("GET", APP + "interests/followed", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : store.followedBy(r).keySet()) out.add(Json.obj("id", id));
            return Res.json(out);
        });
        s.route("GET", APP + "interests/{id}", r -> Res.json(interestDetails(store.interest(r.path("id")))));
        s.route("POST", APP + "interests/follow", this::follow);
        s.route("GET", APP + "profile/me", r -> Res.json(profile(store.user(store.requireUser(r)), r)));
        s.route("GET", APP + "profile/user/{userId}", r -> Res.json(profile(store.user(r.path("userId")), r)));
        // wikis
        s.route("GET", APP + "random/{wikiId}", this::random);
        s.route("GET", APP + "curated/{wikiId}", r -> Res.json(Json.copy(store.wiki(r.path("wikiId")).get("curated"))));
        s.route("GET", APP + "media-wiki/curated-content", this::curatedContent);
        s.route("GET", APP + "media-wiki/recent-changes", this::recentChanges);
        s.route("GET", APP + "media-wiki/articles", this::categoryMembers);
        s.route("GET", APP + "media-wiki/article-details", this::articleDetails);
        s.route("GET", APP + "media-wiki/top-articles", this::topArticles);
        s.route("GET", APP + "media-wiki/search", this::wikiSearch);
        s.route("GET", APP + "media-wiki/search-suggestions", this::suggestions);
        s.route("GET", APP + "article-info", this::articleInfo);
        s.route("GET", APP + "deeplink", this::deeplink);
        s.route("GET", APP + "unified-search", r -> Res.json(search(r, false)));
        s.route("GET", APP + "unified-search/summary", r -> Res.json(search(r, true)));
        // feeds and themes
        s.route("GET", "/curation-cms/stories/feed/main", r -> Res.json(underCms(feed(r, stories(x -> true), "/curation-cms/stories/feed/main"))));
        s.route("GET", "/curation-cms/stories/feed/personal", this::personalFeed);
        s.route("GET", "/curation-cms/stories/feed/slug/{slug}", this::topicFeed);
        s.route("GET", "/curation-cms/stories/themes", r -> Res.json(Json.obj("themes", Json.copy(store.feed.get("themes")))));
        // article pages the web views and the article loader fetch
        s.route("GET", "/wiki/{title}", this::wikiPage);
        s.route("GET", "/articles/{slug}", this::storyPage);
        s.route("GET", "/mobile-apps/articles/{slug}", this::storyPage);
        // notifications
        s.route("GET", "/on-site-notifications/notifications", this::notifications);
        s.route("GET", "/on-site-notifications/notifications/unread-count", this::unreadCount);
        s.route("POST", "/on-site-notifications/notifications/mark-as-read/by-uri", this::markRead);
        s.route("POST", "/on-site-notifications/notifications/mark-all-as-read", this::markAllRead);
        // push registration
        s.route("POST", "/mobile-app-registry/devices", this::registerDevice);
        s.route("PUT", "/mobile-app-registry/tokens/{token}", this::updateToken);
        s.route("PUT", "/mobile-app-registry/devices/{token}/launch", this::launch);
        s.route("POST", "/notification-stats/device-event", r -> {
            synchronized (store) {
                store.pushEvents.add(r.json());
            }
            return Res.ok();
        });
        // the video CDN, the editor bundle, the beacons
        s.route("GET", "/v2/media/{videoId}", this::video);
        s.route("GET", "/feeds-and-posts/api/__hash", r -> Res.text("text/plain", EDITOR_HASH));
        s.route("GET", "/feeds-and-posts/public/dist/{hash}/editor.zip", this::editor);
        s.route("GET", "/__track/special/{type}/{payload}", r -> Res.ok());
        s.route("POST", "/clickstream/mobile_apps", r -> {
            synchronized (store) {
                store.clickstream.add(r.jsonValue());
            }
            return Res.ok();
        });
    }

    // ---- interests and profiles

    private static String imageUrl(String kind, String id) {
        return "https://images.example/" + kind + "/" + id + ".png";
    }

    private List<Object> interests(Req r) {
        Map<String, String> followed = store.followedBy(r);
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> i : store.interests) {
                String id = Json.str(i.get("id"));
                List<Object> wikis = new ArrayList<>();
                for (Object w : Json.list(i.get("wikis"))) wikis.add(Json.obj("id", w));
                out.add(Json.obj("id", id, "name", i.get("name"), "color", i.get("color"),
                        "image", Json.obj("url", imageUrl("interests", id), "width", 400, "height", 400),
                        "topics", Json.copy(i.get("topics")), "wikis", wikis, "isFollowed", followed.containsKey(id),
                        "lastInteractionDate", followed.get(id), "rank", i.get("rank"), "featured", Json.copy(i.get("featured")),
                        "verticalSlug", i.get("verticalSlug")));
            }
        }
        return out;
    }

    private Map<String, Object> interestDetails(Map<String, Object> i) {
        String id = Json.str(i.get("id"));
        List<Object> wikis = new ArrayList<>();
        for (Object w : Json.list(i.get("wikis"))) wikis.add(wikiDto(store.wiki(Json.str(w))));
        return Json.obj("id", id, "name", i.get("name"), "color", i.get("color"),
                "image", Json.obj("url", imageUrl("interests", id), "width", 400, "height", 400),
                "topics", Json.copy(i.get("topics")), "wikis", wikis, "rank", i.get("rank"), "theme", Json.copy(i.get("theme")));
    }

    static Map<String, Object> wikiDto(Map<String, Object> w) {
        return Json.obj("id", w.get("id"), "url", "https://" + w.get("domain"), "name", w.get("name"),
                "description", w.get("description"), "language", w.get("language"), "hasDiscussions", w.get("hasDiscussions"),
                "stats", Json.copy(w.get("stats")), "articleNamespaces", Json.copy(w.get("articleNamespaces")),
                "categoryNamespaces", Json.copy(w.get("categoryNamespaces")), "hasQuizzes", w.get("hasQuizzes"));
    }

    private Res follow(Req r) {
        Map<String, Object> body = r.json();
        List<Object> add = Json.list(body.get("add"));
        List<Object> remove = Json.list(body.get("remove"));
        for (Object id : add) store.interest(Json.str(id));
        for (Object id : remove) store.interest(Json.str(id));
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        synchronized (store) {
            Map<String, String> followed = store.followedBy(r);
            for (Object id : add) followed.put(Json.str(id), now.length() == 20 ? now.replace("Z", ".000Z") : now);
            for (Object id : remove) followed.remove(Json.str(id));
        }
        return Res.ok();
    }

    private Map<String, Object> profile(Map<String, Object> user, Req r) {
        String id = Json.str(user.get("id"));
        List<Object> interests = new ArrayList<>();
        synchronized (store) {
            for (String i : store.followed.getOrDefault(id, Map.of()).keySet()) interests.add(interestDetails(store.interest(i)));
        }
        return Json.obj("id", id, "username", user.get("username"), "bio", user.getOrDefault("bio", ""),
                "avatarUrl", user.getOrDefault("avatar", ""), "interests", interests);
    }

    // ---- wikis

    private static String articleUrl(Map<String, Object> wiki, Object title) {
        return "https://" + wiki.get("domain") + articlePath(title);
    }

    /** The path on its wiki, as the media-wiki lists give it (the app strips "/wiki/" off). */
    private static String articlePath(Object title) {
        return "/wiki/" + String.valueOf(title).replace(' ', '_');
    }

    private List<Map<String, Object>> articles(Map<String, Object> wiki, String namespaces) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> ns = namespaces == null || namespaces.isEmpty() ? List.of() : List.of(namespaces.split(","));
        for (Object a : Json.list(wiki.get("articles"))) {
            Map<String, Object> art = Json.map(a);
            if (ns.isEmpty() || ns.contains(Json.str(art.get("namespace")))) out.add(art);
        }
        return out;
    }

    private Res random(Req r) {
        Map<String, Object> wiki = store.wiki(r.path("wikiId"));
        List<Map<String, Object>> list = articles(wiki, "0");
        if (list.isEmpty()) return Res.error(404, "no articles");
        Map<String, Object> a = list.get((int) (Math.random() * list.size()));
        return Res.json(Json.obj("id", a.get("id"), "title", a.get("title"), "url", articlePath(a.get("title")), "path", articlePath(a.get("title"))));
    }

    private Res curatedContent(Req r) {
        Object items = Json.map(store.wiki(r.query("wikiId")).get("sections")).get(r.query("section"));
        if (items == null) return Res.error(404, "no section " + r.query("section"));
        return Res.json(Json.obj("items", Json.copy(items)));
    }

    private Res recentChanges(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        List<Map<String, Object>> list = articles(wiki, "0");
        list.sort(Comparator.comparing((Map<String, Object> a) -> Json.str(a.get("edited"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : list) {
            out.add(Json.obj("id", a.get("id"), "title", a.get("title"), "url", articleUrl(wiki, a.get("title")),
                    "image", a.get("thumbnail"), "timestamp", a.get("edited")));
        }
        return Res.json(out);
    }

    /** Members of a category, a page at a time ({@code offset} is the index of the next one). */
    private Res categoryMembers(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        String category = r.query("category") == null ? "" : r.query("category").replaceFirst("^Category:", "").replace('_', ' ');
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> a : articles(wiki, r.query("namespaces"))) {
            if (Json.list(a.get("categories")).contains(category)) members.add(a);
        }
        if (members.isEmpty() && !"".equals(category)) {
            boolean known = false;
            for (Map<String, Object> a : articles(wiki, null)) known |= Json.list(a.get("categories")).contains(category);
            if (!known) return Res.error(404, "no category " + category);
        }
        int from = r.intQuery("offset", 0);
        int to = Math.min(members.size(), from + 25);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : members.subList(Math.min(from, to), to)) {
            items.add(Json.obj("id", Json.str(a.get("id")), "title", a.get("title"), "url", articlePath(a.get("title")),
                    "thumbnail", a.get("thumbnail"), "namespace", a.get("namespace")));
        }
        return Res.json(Json.obj("items", items, "offset", to < members.size() ? String.valueOf(to) : null));
    }

    private Res articleDetails(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        int length = r.intQuery("abstractLength", 200);
        Map<String, Object> items = new LinkedHashMap<>();
        String ids = r.query("articleIds") == null ? "" : r.query("articleIds");
        for (String id : ids.split(",")) {
            for (Map<String, Object> a : articles(wiki, null)) {
                if (id.trim().equals(Json.str(a.get("id")))) {
                    String text = Json.str(a.get("abstract"));
                    items.put(id.trim(), Json.obj("id", id.trim(), "title", a.get("title"), "url", articleUrl(wiki, a.get("title")),
                            "abstract", text.length() > length ? text.substring(0, length) : text, "thumbnail", a.get("thumbnail")));
                }
            }
        }
        return Res.json(Json.obj("items", items));
    }

    private Res topArticles(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        List<Map<String, Object>> list = articles(wiki, r.query("namespaces"));
        list.sort(Comparator.comparing((Map<String, Object> a) -> ((Number) a.get("views")).longValue()).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : list.subList(0, Math.min(list.size(), r.intQuery("limit", 10)))) {
            items.add(Json.obj("id", Json.str(a.get("id")), "title", a.get("title"), "url", articlePath(a.get("title"))));
        }
        return Res.json(Json.obj("items", items));
    }

    private static boolean matches(Object text, String query) {
        return query != null && !query.isBlank() && text != null
                && String.valueOf(text).toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    /** Articles whose title holds the query, in batches of {@code limit}. */
    private Res wikiSearch(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> a : articles(wiki, r.query("namespaces"))) {
            if (matches(a.get("title"), r.query("query")) || matches(a.get("abstract"), r.query("query"))) {
                found.add(Json.obj("id", a.get("id"), "title", a.get("title"), "namespace", a.get("namespace"),
                        "url", articlePath(a.get("title"))));
            }
        }
        if (found.isEmpty()) return Res.error(404, "no results");
        int limit = Math.max(1, r.intQuery("limit", 25));
        int batch = Math.max(1, r.intQuery("batch", 1));
        int from = Math.min(found.size(), (batch - 1) * limit);
        return Res.json(Json.obj("batches", (found.size() + limit - 1) / limit, "total", found.size(),
                "items", found.subList(from, Math.min(found.size(), from + limit))));
    }

    private Res suggestions(Req r) {
        Map<String, Object> wiki = store.wiki(r.query("wikiId"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : articles(wiki, null)) {
            if (matches(a.get("title"), r.query("query"))) items.add(Json.obj("id", a.get("id"), "title", a.get("title"), "namespace", a.get("namespace")));
        }
        return Res.json(Json.obj("items", items));
    }

    /** The wiki and article an article URL names; null when it names none. */
    private Object[] articleAt(String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Map<String, Object> wiki = uri.getHost() == null ? null : store.wikiByHost(uri.getHost());
        if (wiki == null || uri.getPath() == null || !uri.getPath().startsWith("/wiki/")) return new Object[]{wiki, null};
        String title = URLDecoder.decode(uri.getRawPath().substring(6), StandardCharsets.UTF_8).replace('_', ' ');
        for (Map<String, Object> a : articles(wiki, null)) {
            String t = Json.str(a.get("title"));
            if (t.equalsIgnoreCase(title) || ("Category:" + t).equalsIgnoreCase(title)) return new Object[]{wiki, a};
        }
        return new Object[]{wiki, null};
    }

    private Res articleInfo(Req r) {
        Object[] found = articleAt(String.valueOf(r.query("url")));
        if (found == null || found[1] == null) return Res.error(404, "no article at " + r.query("url"));
        Map<String, Object> wiki = Json.map(found[0]);
        Map<String, Object> a = Json.map(found[1]);
        boolean category = ((Number) a.get("namespace")).intValue() == 14;
        return Res.json(Json.obj("id", Json.str(a.get("id")), "title", category ? "Category:" + a.get("title") : a.get("title"),
                "namespace", Json.str(a.get("namespace")), "isArticle", !category, "wikiHasDiscussions", wiki.get("hasDiscussions"),
                "wikiId", wiki.get("id"), "wikiDomain", wiki.get("domain"), "description", a.get("abstract"), "imageUrl", a.get("thumbnail")));
    }

    private String interestOfWiki(Object wikiId) {
        synchronized (store) {
            for (Map<String, Object> i : store.interests) if (Json.list(i.get("wikis")).contains(wikiId)) return Json.str(i.get("id"));
        }
        return null;
    }

    private Res deeplink(Req r) {
        String url = String.valueOf(r.query("url"));
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return Res.error(400, "bad url");
        }
        String path = uri.getPath() == null ? "/" : uri.getPath();
        Map<String, Object> wiki = uri.getHost() == null ? null : store.wikiByHost(uri.getHost());
        if (wiki == null) {
            String[] parts = path.split("/");
            if (path.startsWith("/articles/") && parts.length > 2) {
                for (Object s : stories(x -> true)) {
                    Map<String, Object> story = Json.map(s);
                    if (String.valueOf(story.get("fandomUrl")).endsWith("/articles/" + parts[2])) {
                        return Res.json(Json.obj("type", "fandom_article", "data",
                                Json.obj("articleSlug", parts[2], "fallbackUrl", url, "story", story)));
                    }
                }
                return Res.json(Json.obj("type", "curated_article", "data", Json.obj("articleSlug", parts[2], "fallbackUrl", url)));
            }
            if (path.startsWith("/topics/") && parts.length > 2) {
                synchronized (store) {
                    for (Map<String, Object> i : store.interests) {
                        for (Object t : Json.list(i.get("topics"))) {
                            if (parts[2].equals(Json.map(t).get("slug"))) return Res.json(Json.obj("type", "news", "data", Json.obj("interestId", i.get("id"))));
                        }
                    }
                }
            }
            return Res.json(Json.obj("type", "not_recognized", "data", Json.obj("fallbackUrl", url)));
        }
        Object wikiId = wiki.get("id");
        String base = "https://" + wiki.get("domain");
        String interest = interestOfWiki(wikiId);
        String interestName = interest == null ? Json.str(wiki.get("name")) : Json.str(store.interest(interest).get("name"));
        Map<String, Object> wikiRef = Json.obj("wikiId", wikiId, "title", wiki.get("name"), "url", base,
                "articleNamespaces", Json.copy(wiki.get("articleNamespaces")), "categoryNamespaces", Json.copy(wiki.get("categoryNamespaces")));
        String[] p = path.split("/");
        if (path.startsWith("/f/p/") && p.length >= 4) {
            Map<String, Object> data = Json.obj("siteId", wikiId, "baseUrl", base, "interestName", interestName, "postId", p[3]);
            if (p.length >= 6 && p[4].equals("r")) {
                data.put("replyId", p[5]);
                return Res.json(Json.obj("type", "discussions_reply", "data", data));
            }
            return Res.json(Json.obj("type", "discussions_post", "data", data));
        }
        if (path.equals("/f") || path.startsWith("/f/")) {
            return Res.json(Json.obj("type", "discussions_post_list", "data", Json.obj("siteId", wikiId, "baseUrl", base,
                    "interestName", interestName, "interestId", interest == null ? "" : interest, "categories", List.of())));
        }
        if (path.startsWith("/wiki/") && !path.equals("/wiki/Main_Page")) {
            String title = URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8).replace('_', ' ');
            if (title.startsWith("Category:")) {
                return Res.json(Json.obj("type", "category", "data", Json.obj("wiki", wikiRef, "name", title.substring(9))));
            }
            return Res.json(Json.obj("type", "article", "data", Json.obj("wiki", wikiRef, "title", title)));
        }
        return Res.json(Json.obj("type", "wiki", "data", Json.obj("languageCode", wiki.get("language"), "interestId", interest, "wiki", wikiRef)));
    }

    /** Interests, stories and wiki pages that hold the query; the summary also says whether English was a fallback. */
    private Map<String, Object> search(Req r, boolean summary) {
        String q = r.query("query");
        String type = r.query("content-type");
        List<Object> interests = new ArrayList<>();
        List<Object> news = new ArrayList<>();
        List<Object> pages = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> i : store.interests) if (matches(i.get("name"), q)) interests.add(Json.str(i.get("id")));
            for (Map<String, Object> w : store.wikis.values()) {
                for (Map<String, Object> a : articles(w, null)) {
                    if (matches(a.get("title"), q) || matches(a.get("abstract"), q)) {
                        pages.add(Json.obj("id", w.get("id") + "_" + a.get("id"), "title", a.get("title"), "content", a.get("abstract"),
                                "pageId", Json.str(a.get("id")), "wikiId", w.get("id"), "sitename", w.get("name"),
                                "url", articleUrl(w, a.get("title")), "thumbnail", a.get("thumbnail"),
                                "isCategory", ((Number) a.get("namespace")).intValue() == 14));
                    }
                }
            }
        }
        for (Object s : stories(x -> matches(x.get("headline"), q) || matches(x.get("supportingText"), q))) {
            Map<String, Object> story = Json.map(s);
            List<Object> tags = new ArrayList<>();
            for (Object t : Json.list(story.get("topics"))) tags.add(Json.map(t).get("name"));
            Object image = story.get("image");
            news.add(Json.obj("id", story.get("id"), "title", story.get("headline"), "url", story.get("fandomUrl"),
                    "thumbnail", image == null ? null : Json.map(image).get("url"), "vertical", "games", "tags", tags, "categories", List.of()));
        }
        Map<String, Object> paging = Json.obj("interestsCount", interests.size(), "newsAndStoriesCount", news.size(), "articlesCount", pages.size());
        if (!summary) {
            int limit = Math.max(1, r.intQuery("limit", 3));
            int from = r.intQuery("page", 0) * limit;
            if ("articles".equals(type)) pages = page(pages, from, limit);
            else if ("news-and-stories".equals(type)) news = page(news, from, limit);
            else if ("fandoms".equals(type)) interests = page(interests, from, limit);
        }
        Map<String, Object> out = Json.obj("interests", interests, "newsAndStories", news, "pages", pages, "paging", paging);
        if (summary) out.put("englishFallback", !"en".equals(r.query("language")) && !(interests.isEmpty() && news.isEmpty() && pages.isEmpty()));
        return out;
    }

    private static List<Object> page(List<Object> list, int from, int limit) {
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit)));
    }

    // ---- feeds

    private List<Object> stories(Predicate<Map<String, Object>> filter) {
        List<Object> out = new ArrayList<>();
        for (Object s : Json.list(store.feed.get("stories"))) {
            Map<String, Object> story = Json.map(s);
            if (filter.test(story)) {
                Map<String, Object> copy = Json.copy(story);
                copy.remove("body");
                out.add(copy);
            }
        }
        return out;
    }

    /** One page of a feed; the next link carries the offset of the page after it. */
    private Map<String, Object> feed(Req r, List<Object> stories, String path) {
        int limit = Math.max(1, r.intQuery("limit", 10));
        int from = Math.min(stories.size(), r.intQuery("offset", 0));
        int to = Math.min(stories.size(), from + limit);
        String next = null;
        if (to < stories.size()) {
            String extra = r.query("storySlug") == null ? "" : "&storySlug=" + r.query("storySlug");
            next = r.link(path + "?limit=" + limit + "&offset=" + to + extra);
        }
        return Json.obj("_links", Json.obj("next", next), "feed", new ArrayList<>(stories.subList(from, to)));
    }

    /** Stories on the topics of the interests the caller follows (all stories when it follows none). */
    private Res personalFeed(Req r) {
        List<String> slugs = new ArrayList<>();
        synchronized (store) {
            for (String id : store.followedBy(r).keySet()) {
                for (Object t : Json.list(store.interest(id).get("topics"))) slugs.add(Json.str(Json.map(t).get("slug")));
            }
        }
        List<Object> list = stories(s -> slugs.isEmpty() || Json.list(s.get("topics")).stream()
                .anyMatch(t -> slugs.contains(Json.str(Json.map(t).get("topicSlug")))));
        String first = r.query("storySlug");
        if (first != null) {
            list.sort(Comparator.comparing(s -> !String.valueOf(Json.map(s).get("fandomUrl")).endsWith("/" + first)));
        }
        return Res.json(underCms(feed(r, list, "/curation-cms/stories/feed/personal")));
    }

    private Res topicFeed(Req r) {
        String slug = r.path("slug");
        Map<String, Object> topic = null;
        for (Object t : Json.list(store.feed.get("topics"))) if (slug.equals(Json.map(t).get("slug"))) topic = Json.copy(Json.map(t));
        if (topic == null) return Res.error(404, "no topic " + slug);
        List<Object> list = stories(s -> Json.list(s.get("topics")).stream().anyMatch(t -> slug.equals(Json.map(t).get("topicSlug"))));
        topic.put("items", list.size());
        Map<String, Object> out = underCms(feed(r, list, "/curation-cms/stories/feed/slug/" + slug));
        out.put("topic", topic);
        return Res.json(out);
    }

    /** A feed links its next page by its path under the CMS root ("/stories/..."), which the app reads
     *  without the leading slash, against its own CMS base URL. */
    private static Map<String, Object> underCms(Map<String, Object> out) {
        Map<String, Object> links = Json.map(out.get("_links"));
        if (links.get("next") != null) {
            String next = (String) links.get("next");
            links.put("next", next.substring(next.indexOf("/curation-cms/") + "/curation-cms".length()));
        }
        return out;
    }

    // ---- pages

    private static Res html(String title, String body) {
        return Res.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private Res wikiPage(Req r) {
        Object[] found = articleAt("https://" + r.host() + r.path);
        if (found == null || found[1] == null) return Res.error(404, "no page " + r.path);
        Map<String, Object> a = Json.map(found[1]);
        return html(Json.str(a.get("title")), Json.str(a.get("text")));
    }

    private Res storyPage(Req r) {
        String slug = r.path("slug");
        for (Object s : Json.list(store.feed.get("stories"))) {
            Map<String, Object> story = Json.map(s);
            if (String.valueOf(story.get("fandomUrl")).endsWith("/articles/" + slug)) {
                return html(Json.str(story.get("headline")), Json.str(story.getOrDefault("body", "")));
            }
        }
        return Res.error(404, "no article " + slug);
    }

    // ---- notifications

    private List<Map<String, Object>> notificationsOf(Req r, List<String> sites) {
        String user = store.requireUser(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : store.notifications) {
            if (user.equals(n.get("userId")) && (sites.isEmpty() || sites.contains(Json.str(n.get("siteId"))))) out.add(n);
        }
        out.sort(Comparator.comparing((Map<String, Object> n) -> Json.str(n.get("when"))).reversed());
        return out;
    }

    private Map<String, Object> actor(Object id) {
        Map<String, Object> u = store.users.get(Json.str(id));
        return Json.obj("id", Json.str(id), "name", u == null ? "" : u.get("username"), "avatarUrl", u == null ? null : u.get("avatar"));
    }

    private Res notifications(Req r) {
        List<Object> out = new ArrayList<>();
        int limit = Math.max(1, r.intQuery("limit", 25));
        int from = r.intQuery("page", 0);
        String next;
        synchronized (store) {
            List<Map<String, Object>> all = notificationsOf(r, r.queries("siteId").stream().filter(x -> !x.isEmpty()).toList());
            List<String> types = r.queries("contentType");
            // the content types the app asks for are those of the latest event (discussion-post, discussion-upvote ...)
            if (!types.isEmpty()) all.removeIf(n -> !types.contains(Json.str(n.get("eventType"))));
            int to = Math.min(all.size(), from + limit);
            for (Map<String, Object> n : all.subList(Math.min(from, to), to)) {
                out.add(Json.obj("type", n.get("type"), "community", Json.obj("id", n.get("siteId"), "name", n.get("siteName")),
                        "refersTo", Json.obj("uri", n.get("uri"), "createdBy", n.get("userId"), "type", n.get("refersType"), "title", n.get("title"),
                                "snippet", n.get("snippet")),
                        "events", Json.obj("total", "1", "totalUniqueActors", 1, "latestActor", actor(n.get("actorId")),
                                "latestEvent", Json.obj("when", n.get("when"), "causedBy", actor(n.get("actorId")), "uri", n.get("uri"),
                                        "type", n.get("eventType"), "snippet", n.get("eventSnippet"))),
                        "read", n.get("read")));
            }
            StringBuilder filters = new StringBuilder();
            for (String k : List.of("siteId", "contentType")) {
                for (String v : r.queries(k)) filters.append('&').append(k).append('=').append(java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8));
            }
            next = to < all.size() ? r.link("/on-site-notifications/notifications?limit=" + limit + "&page=" + to + filters) : null;
        }
        return Res.json(Json.obj("notifications", out, "_links", Json.obj("next", next)));
    }

    private Res unreadCount(Req r) {
        long count;
        synchronized (store) {
            count = notificationsOf(r, r.queries("siteId").stream().filter(x -> !x.isEmpty()).toList()).stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count();
        }
        return Res.json(Json.obj("unreadCount", count));
    }

    private Res markRead(Req r) {
        List<Object> uris = Json.list(r.jsonValue());
        synchronized (store) {
            for (Map<String, Object> n : notificationsOf(r, List.of())) if (uris.contains(n.get("uri"))) n.put("read", true);
        }
        return Res.ok();
    }

    private Res markAllRead(Req r) {
        List<String> sites = new ArrayList<>();
        for (Object s : Json.list(r.json().get("siteIds"))) sites.add(Json.str(s));
        synchronized (store) {
            for (Map<String, Object> n : notificationsOf(r, sites)) n.put("read", true);
        }
        return Res.ok();
    }

    // ---- push registration

    private Res registerDevice(Req r) {
        Map<String, Object> device = r.json();
        String token = Json.str(device.get("token"));
        if (token == null || token.isEmpty()) return Res.error(400, "token missing");
        synchronized (store) {
            Map<String, Object> known = store.devices.get(token);
            device.put("userId", store.userId(r));
            device.put("launches", known == null ? 0 : known.get("launches"));
            store.devices.put(token, device);
        }
        Map<String, Object> out = Json.copy(device);
        out.remove("launches");
        out.remove("deviceType");
        return Res.json(out);
    }

    private Res updateToken(Req r) {
        String newToken = Json.str(r.json().get("token"));
        synchronized (store) {
            Map<String, Object> device = store.devices.remove(r.path("token"));
            if (device == null) return Res.error(404, "no device " + r.path("token"));
            if (newToken != null) device.put("token", newToken);
            store.devices.put(Json.str(device.get("token")), device);
        }
        return Res.ok();
    }

    private Res launch(Req r) {
        synchronized (store) {
            Map<String, Object> device = store.devices.get(r.path("token"));
            if (device == null) return Res.error(404, "no device " + r.path("token"));
            device.put("launches", ((Number) device.get("launches")).longValue() + 1);
        }
        return Res.ok();
    }

    // ---- CDN and editor

    private Res video(Req r) {
        Object v = Json.map(store.feed.get("videos")).get(r.path("videoId"));
        if (v == null) return Res.error(404, "no video " + r.path("videoId"));
        Map<String, Object> video = Json.copy(Json.map(v));
        video.put("mediaid", r.path("videoId"));
        return Res.json(Json.obj("title", video.get("title"), "playlist", List.of(video)));
    }

    /** The editor bundle: a zip with the page the editor's web view opens. */
    private Res editor(Req r) {
        if (!EDITOR_HASH.equals(r.path("hash"))) return Res.error(404, "no editor " + r.path("hash"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("editor.html"));
            zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + "<div id=\"editor\" contenteditable=\"true\"></div></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Res(200, "application/zip", bytes.toByteArray());
    }
}
