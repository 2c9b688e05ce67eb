// Stand-in backend: the community wikis' discussions (forums, threads, posts, votes, polls, moderation and
// reports, images, tags, user search, contributions) and the services host's follows, permissions and open graph.
package com.midelin.stubs.backend;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DiscussionApi {
    private static final List<String> MODERATOR = List.of("canDelete", "canEdit", "canLock", "canUnlock", "canUndelete", "canModerate", "canMove");
    private final Store store;

    DiscussionApi(BackendServer s, Store store) {
        this.store = store;
        s.route("GET", "DiscussionForum.getForums", this::forums);
        s.route("GET", "DiscussionThread.getThreads", this::threads);
        s.route("GET", "DiscussionThread.getThread", r -> Res.json(thread(r, thread(r.query("threadId")), null)));
        s.route("GET", "DiscussionPermalink.getThreadByPostId", this::permalink);
        s.route("POST", "DiscussionThread.create", this::createThread);
        s.route("POST", "DiscussionThread.update", this::updateThread);
        s.route("POST", "DiscussionThread.delete", r -> threadFlag(r, "deleted", true));
        s.route("POST", "DiscussionThread.undelete", r -> threadFlag(r, "deleted", false));
        s.route("POST", "DiscussionThread.lock", r -> threadFlag(r, "locked", true));
        s.route("POST", "DiscussionThread.unlock", r -> threadFlag(r, "locked", false));
        s.route("POST", "DiscussionPost.create", this::createPost);
        s.route("POST", "DiscussionPost.update", this::updatePost);
        s.route("POST", "DiscussionPost.delete", r -> postFlag(r, "deleted", true, false));
        s.route("POST", "DiscussionPost.undelete", r -> postFlag(r, "deleted", false, true));
        s.route("POST", "DiscussionVote.upVotePost", r -> vote(r, true));
        s.route("POST", "DiscussionVote.downVotePost", r -> vote(r, false));
        s.route("POST", "DiscussionPoll.castVote", this::castVote);
        s.route("POST", "DiscussionModeration.reportPost", r -> postFlag(r, "reported", true, false));
        s.route("POST", "DiscussionModeration.validatePostReport", r -> postFlag(r, "reported", false, true));
        s.route("POST", "DiscussionImages.uploadImage", this::uploadImage);
        s.route("GET", "UserApi.getUsersByName", this::users);
        s.route("GET", "FeedsAndPosts.searchForTags", r -> tags(r, r.query("query")));
        s.route("GET", "FeedsAndPosts.getPopularTags", r -> tags(r, null));
        s.route("GET", "DiscussionContribution.getPosts", this::contributions);
        String follow = "/following/followers/{followerId}/type/{type}/items/{itemId}";
        s.route("PUT", follow, r -> follow(r, true));
        s.route("PATCH", follow, r -> follow(r, true));
        s.route("DELETE", follow, r -> follow(r, false));
        s.route("GET", "/user-permissions/permissions/wiki/{wikiId}/scope/{scope}/bulkUsers", this::permissions);
        s.route("GET", "/opengraph/data", this::openGraph);
    }

    // ---- lookups

    /** The wiki a call is for: the X-MW-WIKI-ID header, else (next-page links) the wikiId parameter. */
    private String wikiId(Req r) {
        String id = r.header("X-MW-WIKI-ID");
        if (id == null || id.isEmpty()) id = r.query("wikiId");
        if (id == null || !store.forums.containsKey(id)) {
            store.wiki(String.valueOf(id));
            throw Res.fail(404, "no discussions on wiki " + id);
        }
        return id;
    }

    private Map<String, Object> thread(String id) {
        Map<String, Object> t = id == null ? null : store.threads.get(id);
        if (t == null) throw Res.fail(404, "no thread " + id);
        return t;
    }

    private static String firstPostId(Map<String, Object> thread) {
        return "op-" + thread.get("id");
    }

    /** The thread and the post (null for its opening post) that a post id names. */
    private Object[] post(String postId) {
        synchronized (store) {
            for (Map<String, Object> t : store.threads.values()) {
                if (firstPostId(t).equals(postId) || t.get("id").equals(postId)) return new Object[]{t, null};
                for (Object p : Json.list(t.get("posts"))) if (postId != null && postId.equals(Json.map(p).get("id"))) return new Object[]{t, p};
            }
        }
        throw Res.fail(404, "no post " + postId);
    }

    private boolean isModerator(String userId, Object siteId) {
        return userId != null && store.moderators.getOrDefault(Json.str(siteId), List.of()).contains(userId);
    }

    private Map<String, Object> creator(Object userId, Object siteId) {
        Map<String, Object> u = store.users.get(Json.str(userId));
        return Json.obj("id", Json.str(userId), "name", u == null ? null : u.get("username"),
                "avatarUrl", u == null ? null : u.get("avatar"), "badgePermission", isModerator(Json.str(userId), siteId) ? "threadmoderator" : "");
    }

    private Map<String, Object> userData(String me, Map<String, Object> item, Object siteId) {
        List<String> permissions = new ArrayList<>();
        if (isModerator(me, siteId)) permissions.addAll(MODERATOR);
        else if (me != null && me.equals(Json.str(item.get("creatorId")))) permissions.addAll(List.of("canEdit", "canDelete"));
        return Json.obj("hasUpvoted", me != null && Json.list(item.get("upvoters")).contains(me),
                "hasReported", me != null && Json.list(item.get("reporters")).contains(me), "permissions", permissions);
    }

    private static Map<String, Object> date(Object epochSecond) {
        return Json.obj("epochSecond", epochSecond, "nano", 0);
    }

    private static boolean flag(Map<String, Object> item, String name) {
        return Boolean.TRUE.equals(item.get(name));
    }

    private static Map<String, Object> links(String next) {
        return Json.obj("next", next == null ? null : List.of(Json.obj("href", next)));
    }

    // ---- shapes

    private Map<String, Object> poll(String me, Map<String, Object> thread) {
        Object p = thread.get("poll");
        if (p == null) return null;
        Map<String, Object> poll = Json.map(p);
        Map<String, Object> votes = Json.map(poll.get("votes"));
        List<Object> answers = new ArrayList<>();
        int total = 0;
        for (Object a : Json.list(poll.get("answers"))) {
            Map<String, Object> answer = Json.map(a);
            int count = 0;
            for (Object chosen : votes.values()) if (Json.list(chosen).contains(answer.get("id"))) count++;
            total += count;
            answers.add(Json.obj("id", answer.get("id"), "text", answer.get("text"), "position", answer.get("position"), "votes", count,
                    "image", answer.get("image")));
        }
        return Json.obj("id", poll.get("id"), "question", poll.get("question"), "answers", answers, "totalVotes", total,
                "userVotes", me == null ? null : votes.get(me));
    }

    private List<Object> visiblePosts(Map<String, Object> thread, String me) {
        List<Object> out = new ArrayList<>();
        for (Object p : Json.list(thread.get("posts"))) {
            if (!flag(Json.map(p), "deleted") || isModerator(me, thread.get("siteId"))) out.add(p);
        }
        return out;
    }

    private Map<String, Object> threadDto(String me, Map<String, Object> t) {
        Object site = t.get("siteId");
        String forumName = "";
        for (Object f : store.forums.getOrDefault(Json.str(site), List.of())) {
            if (Json.map(f).get("id").equals(t.get("forumId"))) forumName = Json.str(Json.map(f).get("name"));
        }
        // Rendered content here is only the raw text wrapped in a single paragraph tag, with no
        // markup parsed or turned into HTML.
        return Json.obj("siteId", site, "id", t.get("id"), "firstPostId", firstPostId(t), "createdBy", creator(t.get("creatorId"), site),
                "lastEditedBy", t.get("editorId") == null ? null : creator(t.get("editorId"), site), "creationDate", date(t.get("created")),
                "forumId", t.get("forumId"), "forumName", forumName, "title", t.get("title"), "rawContent", t.get("body"),
                "renderedContent", "<p>" + t.get("body") + "</p>", "postCount", visiblePosts(t, me).size(),
                "upvoteCount", Json.list(t.get("upvoters")).size(), "isDeleted", flag(t, "deleted"), "isReported", flag(t, "reported"),
                "isLocked", flag(t, "locked"), "isFollowed", me != null && store.follows.getOrDefault(me, List.of()).contains(t.get("id")),
                "source", "APP", "funnel", t.getOrDefault("funnel", "TEXT"), "poll", poll(me, t), "tags", Json.copy(t.getOrDefault("tags", List.of())),
                "jsonModel", t.get("jsonModel"), "backgroundUrl", t.get("backgroundUrl"), "countdownEndDate", t.get("countdownEndDate"), "countdownExpirationDate", t.get("countdownExpirationDate"),
                "_embedded", Json.obj("userData", List.of(userData(me, t, site)), "contentImages", Json.copy(t.getOrDefault("images", List.of())),
                        "openGraph", Json.copy(t.getOrDefault("openGraphs", List.of())), "attachments", attachments(me, t)));
    }

    /** A thread written with a JSON model carries its poll among its attachments too, where the app reads it for such threads. */
    private List<Object> attachments(String me, Map<String, Object> t) {
        return t.get("poll") == null || t.get("jsonModel") == null ? List.of() : List.of(Json.obj("polls", List.of(poll(me, t))));
    }

    private Map<String, Object> postDto(String me, Map<String, Object> t, Map<String, Object> p) {
        Object site = t.get("siteId");
        return Json.obj("id", p.get("id"), "siteId", site, "forumId", t.get("forumId"), "threadId", t.get("id"),
                "createdBy", creator(p.get("creatorId"), site), "lastEditedBy", p.get("editorId") == null ? null : creator(p.get("editorId"), site),
                "creationDate", date(p.get("created")), "rawContent", p.get("body"), "renderedContent", "<p>" + p.get("body") + "</p>",
                "upvoteCount", Json.list(p.get("upvoters")).size(), "isReported", flag(p, "reported"), "isDeleted", flag(p, "deleted"),
                "isLocked", flag(t, "locked"), "jsonModel", p.get("jsonModel"),
                "_embedded", Json.obj("userData", List.of(userData(me, p, site)), "contentImages", Json.copy(p.getOrDefault("images", List.of())),
                        "thread", List.of(Json.obj("postCount", String.valueOf(visiblePosts(t, me).size()), "title", t.get("title"),
                                "isLocked", flag(t, "locked"), "isFollowed", false, "tags", List.of())),
                        "openGraph", List.of(), "attachments", List.of()));
    }

    /** A thread with a page of its replies, newest first. */
    private Map<String, Object> thread(Req r, Map<String, Object> t, String aroundPost) {
        String me = store.userId(r);
        synchronized (store) {
            if (flag(t, "deleted") && !isModerator(me, t.get("siteId"))) throw Res.fail(404, "thread deleted");
            // reading a thread reads the reader's notifications about it (the app marks them read on screen only)
            for (Map<String, Object> n : store.notifications) {
                if (me != null && me.equals(n.get("userId")) && Json.str(n.get("uri")).matches(".*/[df]/p/" + t.get("id") + "(/.*)?")) n.put("read", true);
            }
            List<Object> posts = visiblePosts(t, me);
            posts.sort(Comparator.comparing((Object p) -> ((Number) Json.map(p).get("created")).longValue()).reversed());
            int limit = Math.max(1, r.intQuery("limit", 20));
            int from = r.intQuery("page", 0) * limit;
            if (aroundPost != null) {
                int at = 0;
                for (int i = 0; i < posts.size(); i++) if (aroundPost.equals(Json.map(posts.get(i)).get("id"))) at = i;
                from = at / limit * limit;
            }
            int to = Math.min(posts.size(), from + limit);
            List<Object> page = new ArrayList<>();
            for (Object p : posts.subList(Math.min(from, to), to)) page.add(postDto(me, t, Json.map(p)));
            Map<String, Object> out = threadDto(me, t);
            Map<String, Object> embedded = Json.map(out.get("_embedded"));
            embedded.put("doc:posts", page);
            String pageLink = "/wikia.php?controller=DiscussionThread&method=getThread&threadId=" + t.get("id")
                    + "&wikiId=" + t.get("siteId") + "&limit=" + limit + "&page=";
            String next = to < posts.size() ? r.link(pageLink + (from / limit + 1)) : null;
            Map<String, Object> links = links(next);
            // a page after the first (a post's permalink among older replies) links back to the newer replies
            links.put("previous", from == 0 ? null : List.of(Json.obj("href", r.link(pageLink + (from / limit - 1)))));
            out.put("_links", links);
            return out;
        }
    }

    // ---- reading

    private Res forums(Req r) {
        String wiki = wikiId(r);
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (Object f : store.forums.get(wiki)) {
                Map<String, Object> forum = Json.copy(Json.map(f));
                forum.put("threadCount", store.threads.values().stream().filter(t -> forum.get("id").equals(t.get("forumId")) && !flag(t, "deleted")).count());
                out.add(forum);
            }
        }
        return Res.json(Json.obj("_embedded", Json.obj("doc:forum", out)));
    }

    private Res threads(Req r) {
        String wiki = wikiId(r);
        String me = store.userId(r);
        List<String> forumIds = r.queries("forumId[]");
        String tag = r.query("tag");
        int limit = Math.max(1, r.intQuery("limit", 20));
        int page = r.intQuery("page", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> t : store.threads.values()) {
                if (!wiki.equals(Json.str(t.get("siteId")))) continue;
                if (!forumIds.isEmpty() && !forumIds.contains(Json.str(t.get("forumId")))) continue;
                if (flag(t, "deleted") && (!isModerator(me, wiki) || "true".equals(r.query("viewableOnly")))) continue;
                if (tag != null && !tag.isEmpty() && Json.list(t.get("tags")).stream().noneMatch(x -> tag.equals(Json.map(x).get("articleTitle")))) continue;
                list.add(t);
            }
            Comparator<Map<String, Object>> order = "trending".equals(r.query("sortKey"))
                    ? Comparator.comparing(t -> Json.list(t.get("upvoters")).size() + Json.list(t.get("posts")).size())
                    : Comparator.comparing(t -> ((Number) t.get("created")).longValue());
            list.sort(order.reversed());
            int from = Math.min(list.size(), page * limit);
            int to = Math.min(list.size(), from + limit);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : list.subList(from, to)) out.add(threadDto(me, t));
            String next = null;
            if (to < list.size()) {
                StringBuilder q = new StringBuilder("/wikia.php?controller=DiscussionThread&method=getThreads&wikiId=" + wiki
                        + "&limit=" + limit + "&page=" + (page + 1));
                for (String f : forumIds) q.append("&forumId%5B%5D=").append(f);
                if ("true".equals(r.query("viewableOnly"))) q.append("&viewableOnly=true");
                if (r.query("sortKey") != null) q.append("&sortKey=").append(r.query("sortKey"));
                if (tag != null) q.append("&tag=").append(URLEncoder.encode(tag, StandardCharsets.UTF_8));
                next = r.link(q.toString());
            }
            return Res.json(Json.obj("_embedded", Json.obj("threads", out, "counterThread", out.stream().filter(t -> Json.map(t).get("countdownEndDate") != null).limit(1).collect(java.util.stream.Collectors.toList())),
                    "_links", links(next)));
        }
    }

    private Res permalink(Req r) {
        Object[] found = post(r.query("postId"));
        Map<String, Object> t = Json.map(found[0]);
        return Res.json(thread(r, t, found[1] == null ? null : Json.str(Json.map(found[1]).get("id"))));
    }

    // ---- writing

    private Map<String, Object> written(Map<String, Object> t, Map<String, Object> p) {
        return Json.obj("creatorId", Json.str((p == null ? t : p).get("creatorId")), "id", p == null ? t.get("id") : p.get("id"),
                "firstPostId", p == null ? firstPostId(t) : null, "forumId", t.get("forumId"), "threadId", t.get("id"),
                "title", t.get("title"), "rawContent", (p == null ? t : p).get("body"),
                "lastEditedBy", null, "tags", Json.copy(t.getOrDefault("tags", List.of())), "jsonModel", (p == null ? t : p).get("jsonModel"),
                "_embedded", Json.obj("contentImages", Json.copy((p == null ? t : p).getOrDefault("images", List.of())), "openGraph", List.of(), "attachments", List.of()));
    }

    private static List<Object> images(Map<String, Object> body) {
        Object attachments = body.get("attachments");
        return attachments == null ? new ArrayList<>() : Json.copy(Json.list(Json.map(attachments).get("contentImages")));
    }

    private List<Object> tagsOf(String wiki, Object articleIds) {
        List<Object> tags = new ArrayList<>();
        Map<String, Object> w = store.wikis.get(wiki);
        for (Object id : Json.list(articleIds)) {
            for (Object a : w == null ? List.of() : Json.list(w.get("articles"))) {
                Map<String, Object> art = Json.map(a);
                if (Json.str(id).equals(Json.str(art.get("id")))) {
                    tags.add(Json.obj("siteId", wiki, "articleId", Json.str(art.get("id")), "articleTitle", art.get("title"),
                            "relativeUrl", "/wiki/" + Json.str(art.get("title")).replace(' ', '_'), "image", art.get("thumbnail")));
                }
            }
        }
        return tags;
    }

    private Res createThread(Req r) {
        String me = store.requireUser(r);
        String wiki = wikiId(r);
        Map<String, Object> body = r.json();
        String forum = r.query("forumId");
        synchronized (store) {
            if (store.forums.get(wiki).stream().noneMatch(f -> Json.map(f).get("id").equals(forum))) return Res.error(404, "no forum " + forum);
            String title = Json.str(body.get("title"));
            if ((title == null || title.isBlank()) && (body.get("body") == null || Json.str(body.get("body")).isBlank())) {
                return Res.error(400, "empty thread");
            }
            String id = store.nextId();
            Map<String, Object> t = Json.obj("id", id, "siteId", wiki, "forumId", forum, "title", title, "creatorId", me,
                    "created", System.currentTimeMillis() / 1000, "body", body.get("body") == null ? "" : body.get("body"),
                    "jsonModel", body.get("jsonModel"), "funnel", body.getOrDefault("funnel", "TEXT"),
                    "upvoters", new ArrayList<>(), "posts", new ArrayList<>(), "tags", tagsOf(wiki, body.get("articleIds")),
                    "images", images(body));
            Object attachments = body.get("attachments");
            List<Object> polls = attachments == null ? List.of() : Json.list(Json.map(attachments).get("polls"));
            if (!polls.isEmpty()) {
                Map<String, Object> p = Json.map(polls.get(0));
                List<Object> answers = new ArrayList<>();
                int i = 0;
                for (Object a : Json.list(p.get("answers"))) {
                    Map<String, Object> answer = Json.map(a);
                    answers.add(Json.obj("id", "a" + store.nextId(), "text", answer.get("text"), "position", i++, "image", answer.get("image")));
                }
                t.put("poll", Json.obj("id", "poll" + store.nextId(), "question", p.get("question"), "answers", answers, "votes", new java.util.LinkedHashMap<>()));
                t.put("funnel", "POLL");
            }
            store.threads.put(id, t);
            return Res.json(201, written(t, null));
        }
    }

    private Res updateThread(Req r) {
        String me = store.requireUser(r);
        Map<String, Object> t = thread(r.query("threadId"));
        Map<String, Object> body = r.json();
        synchronized (store) {
            if (!me.equals(Json.str(t.get("creatorId"))) && !isModerator(me, t.get("siteId"))) return Res.error(403, "Forbidden");
            if (body.get("title") != null) t.put("title", body.get("title"));
            if (body.get("body") != null) t.put("body", body.get("body"));
            if (body.get("forumId") != null) t.put("forumId", body.get("forumId"));
            if (body.get("jsonModel") != null) t.put("jsonModel", body.get("jsonModel"));
            if (body.get("articleIds") != null) t.put("tags", tagsOf(Json.str(t.get("siteId")), body.get("articleIds")));
            if (body.get("attachments") != null) t.put("images", images(body));
            t.put("editorId", me);
            return Res.json(written(t, null));
        }
    }

    private Res threadFlag(Req r, String name, boolean value) {
        String me = store.requireUser(r);
        Map<String, Object> t = thread(r.query("threadId"));
        synchronized (store) {
            boolean own = name.equals("deleted") && value && me.equals(Json.str(t.get("creatorId")));
            if (!own && !isModerator(me, t.get("siteId"))) return Res.error(403, "Forbidden");
            t.put(name, value);
        }
        return Res.ok();
    }

    private Res createPost(Req r) {
        String me = store.requireUser(r);
        Map<String, Object> body = r.json();
        Map<String, Object> t = thread(Json.str(body.get("threadId")));
        synchronized (store) {
            if (flag(t, "locked") && !isModerator(me, t.get("siteId"))) return Res.error(403, "thread locked");
            String text = Json.str(body.get("body"));
            if ((text == null || text.isBlank()) && images(body).isEmpty()) return Res.error(400, "empty post");
            Map<String, Object> p = Json.obj("id", store.nextId(), "creatorId", me, "created", System.currentTimeMillis() / 1000,
                    "body", text == null ? "" : text, "jsonModel", body.get("jsonModel"), "upvoters", new ArrayList<>(), "images", images(body));
            List<Object> posts = Json.list(t.get("posts"));
            posts.add(p);
            t.put("posts", posts);
            notifyReply(t, p, me);
            return Res.json(201, written(t, p));
        }
    }

    /** The thread's author hears of a reply by someone else. */
    private void notifyReply(Map<String, Object> t, Map<String, Object> p, String me) {
        String author = Json.str(t.get("creatorId"));
        if (author.equals(me)) return;
        Map<String, Object> w = store.wikis.get(Json.str(t.get("siteId")));
        String uri = "https://" + (w == null ? "" : w.get("domain")) + "/f/p/" + t.get("id") + "/r/" + p.get("id");
        store.notifications.add(Json.obj("id", "n" + store.nextId(), "userId", author, "type", "replies", "siteId", t.get("siteId"),
                "siteName", w == null ? "" : w.get("name"), "read", false, "uri", uri, "refersType", "discussion-thread", "title", t.get("title"),
                "snippet", t.get("body"), "actorId", me, "when", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString().replace("Z", ".000Z"),
                "eventType", "discussion-post", "eventSnippet", p.get("body")));
    }

    private Res updatePost(Req r) {
        String me = store.requireUser(r);
        Object[] found = post(r.query("postId"));
        Map<String, Object> t = Json.map(found[0]);
        Map<String, Object> item = found[1] == null ? t : Json.map(found[1]);
        Map<String, Object> body = r.json();
        synchronized (store) {
            if (!me.equals(Json.str(item.get("creatorId"))) && !isModerator(me, t.get("siteId"))) return Res.error(403, "Forbidden");
            if (body.get("body") != null) item.put("body", body.get("body"));
            if (body.get("title") != null && found[1] == null) t.put("title", body.get("title"));
            if (body.get("jsonModel") != null) item.put("jsonModel", body.get("jsonModel"));
            if (body.get("attachments") != null) item.put("images", images(body));
            item.put("editorId", me);
            return Res.json(written(t, found[1] == null ? null : item));
        }
    }

    /**
     * Deleting and reporting are open to the author and to anyone respectively; undoing them takes a moderator, but a
     * reader may withdraw their own report (the post stays reported while others' reports stand).
     */
    private Res postFlag(Req r, String name, boolean value, boolean moderatorOnly) {
        String me = store.requireUser(r);
        Object[] found = post(r.query("postId"));
        Map<String, Object> t = Json.map(found[0]);
        Map<String, Object> item = found[1] == null ? t : Json.map(found[1]);
        synchronized (store) {
            boolean moderator = isModerator(me, t.get("siteId"));
            List<Object> reporters = Json.list(item.get("reporters"));
            boolean ownReport = name.equals("reported") && !value && reporters.contains(me);
            if (moderatorOnly && !moderator && !ownReport) return Res.error(403, "Forbidden");
            if (name.equals("deleted") && !moderator && !me.equals(Json.str(item.get("creatorId")))) return Res.error(403, "Forbidden");
            item.put(name, value);
            if (name.equals("reported")) {
                if (value && !reporters.contains(me)) reporters.add(me);
                if (!value && moderator) reporters.clear();
                if (!value) reporters.remove(me);
                item.put("reporters", reporters);
                item.put(name, !reporters.isEmpty());
            }
        }
        return Res.ok();
    }

    private Res vote(Req r, boolean up) {
        String me = store.requireUser(r);
        Object[] found = post(r.query("postId"));
        Map<String, Object> t = Json.map(found[0]);
        Map<String, Object> item = found[1] == null ? t : Json.map(found[1]);
        synchronized (store) {
            List<Object> voters = Json.list(item.get("upvoters"));
            voters.remove(me);
            if (up) voters.add(me);
            item.put("upvoters", voters);
            Map<String, Object> out = written(t, found[1] == null ? null : item);
            out.put("upvoteCount", voters.size());
            return Res.json(out);
        }
    }

    private Res castVote(Req r) {
        String me = store.requireUser(r);
        String pollId = r.field("pollId");
        String answers = r.field("answerIds");
        synchronized (store) {
            for (Map<String, Object> t : store.threads.values()) {
                Object p = t.get("poll");
                if (p == null || !pollId.equals(Json.map(p).get("id"))) continue;
                Map<String, Object> poll = Json.map(p);
                List<Object> chosen = new ArrayList<>();
                for (String a : answers == null ? new String[0] : answers.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (a.isEmpty()) continue;
                    if (Json.list(poll.get("answers")).stream().noneMatch(x -> a.equals(Json.map(x).get("id")))) return Res.error(400, "no answer " + a);
                    chosen.add(a);
                }
                if (chosen.isEmpty()) return Res.error(400, "no answer chosen");
                Json.map(poll.get("votes")).put(me, chosen);
                return Res.ok();
            }
        }
        return Res.error(404, "no poll " + pollId);
    }

    private Res uploadImage(Req r) {
        store.requireUser(r);
        wikiId(r);
        if (r.body.length == 0) return Res.error(400, "no image");
        // The uploaded bytes are only checked for being non-empty and are never stored. The reply
        // is a URL made from a fresh store id on an example domain, so it points at no stored
        // image, whereas a real image upload answers with the address of the file it kept.
        return Res.json(Json.obj("url", "https://images.example/discussions/" + store.nextId() + ".jpg"));
    }

    // ---- people, tags, contributions

    private Res users(Req r) {
        String wiki = wikiId(r);
        String q = r.query("query") == null ? "" : r.query("query").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> u : store.users.values()) {
                if (out.size() >= r.intQuery("limit", 10)) break;
                if (Json.str(u.get("username")).toLowerCase(Locale.ROOT).startsWith(q)) {
                    Map<String, Object> c = creator(u.get("id"), wiki);
                    out.add(c);
                }
            }
        }
        return Res.json(Json.obj("users", out));
    }

    private Res tags(Req r, String query) {
        String wiki = wikiId(r);
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            Map<String, Object> w = store.wiki(wiki);
            for (Object a : Json.list(w.get("articles"))) {
                Map<String, Object> art = Json.map(a);
                if (((Number) art.get("namespace")).intValue() != 0) continue;
                boolean popular = query == null && ((Number) art.get("views")).longValue() >= 500;
                boolean found = query != null && Json.str(art.get("title")).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
                if (popular || found) out.addAll(tagsOf(wiki, List.of(art.get("id"))));
            }
        }
        return Res.json(Json.obj("tags", out));
    }

    private Res contributions(Req r) {
        String wiki = wikiId(r);
        String me = store.userId(r);
        String user = r.query("userId");
        store.user(String.valueOf(user));
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> t : store.threads.values()) {
                if (!wiki.equals(Json.str(t.get("siteId"))) || flag(t, "deleted")) continue;
                if (user.equals(Json.str(t.get("creatorId")))) out.add(contribution(me, t, null));
                for (Object p : visiblePosts(t, me)) if (user.equals(Json.str(Json.map(p).get("creatorId")))) out.add(contribution(me, t, Json.map(p)));
            }
        }
        out.sort(Comparator.comparing((Object c) -> ((Number) Json.map(Json.map(c).get("creationDate")).get("epochSecond")).longValue()).reversed());
        int limit = Math.max(1, r.intQuery("limit", 20));
        int from = Math.min(out.size(), r.intQuery("page", 0) * limit);
        int to = Math.min(out.size(), from + limit);
        String next = to < out.size() ? r.link("/wikia.php?controller=DiscussionContribution&method=getPosts&wikiId=" + wiki + "&userId=" + user
                + "&limit=" + limit + "&page=" + (from / limit + 1)) : null;
        return Res.json(Json.obj("postCount", out.size(), "_embedded", Json.obj("doc:posts", new ArrayList<>(out.subList(from, to))), "_links", links(next)));
    }

    private Map<String, Object> contribution(String me, Map<String, Object> t, Map<String, Object> p) {
        Map<String, Object> out = postDto(me, t, p == null ? Json.obj("id", firstPostId(t), "creatorId", t.get("creatorId"), "created", t.get("created"),
                "body", t.get("body"), "upvoters", t.get("upvoters"), "reported", t.get("reported")) : p);
        out.put("title", t.get("title"));
        out.put("forumName", threadDto(me, t).get("forumName"));
        out.put("threadCreatedBy", creator(t.get("creatorId"), t.get("siteId")));
        out.put("isReply", p != null);
        out.put("poll", p == null ? poll(me, t) : null);
        out.put("funnel", t.getOrDefault("funnel", "TEXT"));
        out.put("tags", Json.copy(t.getOrDefault("tags", List.of())));
        return out;
    }

    // ---- services host

    private Res follow(Req r, boolean on) {
        String me = store.requireUser(r);
        String item = r.path("itemId");
        synchronized (store) {
            if (!store.threads.containsKey(item) && !store.wikis.containsKey(item)) return Res.error(404, "no item " + item);
            List<String> mine = store.follows.computeIfAbsent(me, k -> new ArrayList<>());
            mine.remove(item);
            if (on) mine.add(item);
        }
        return Res.ok();
    }

    private Res permissions(Req r) {
        String wiki = r.path("wikiId");
        store.wiki(wiki);
        List<Object> out = new ArrayList<>();
        for (String uid : String.valueOf(r.query("uid")).split(",")) {
            Map<String, Object> u = store.users.get(uid.trim());
            if (u == null) continue;
            boolean blocked = Boolean.TRUE.equals(u.get("blocked"));
            // Every blocked user gets the same fixed block reason and blocking user id, and never
            // an expiry. A real permissions service reports each block's own details.
            out.add(Json.obj("userId", uid.trim(), "wikiId", wiki, "userIsBlocked", blocked, "blockReason", blocked ? "spam" : null,
                    "blockedBy", blocked ? "102" : null, "blockExpiry", null,
                    "permissions", Json.obj(r.path("scope"), isModerator(uid.trim(), wiki) ? MODERATOR : List.of())));
        }
        return Res.json(out);
    }

    private Res openGraph(Req r) {
        String url = r.query("uri");
        URI uri;
        try {
            uri = URI.create(String.valueOf(url));
        } catch (IllegalArgumentException e) {
            return Res.error(400, "bad uri");
        }
        if (uri.getHost() == null) return Res.error(404, "no page at " + url);
        Map<String, Object> wiki = store.wikiByHost(uri.getHost());
        String title = uri.getHost();
        String description = null;
        String image = null;
        if (wiki != null) {
            title = Json.str(wiki.get("name"));
            description = Json.str(wiki.get("description"));
            String path = uri.getPath() == null ? "" : uri.getPath();
            for (Object a : Json.list(wiki.get("articles"))) {
                Map<String, Object> art = Json.map(a);
                if (path.equals("/wiki/" + Json.str(art.get("title")).replace(' ', '_'))) {
                    title = Json.str(art.get("title"));
                    description = Json.str(art.get("abstract"));
                    image = Json.str(art.get("thumbnail"));
                }
            }
        }
        // The page at the URI is never fetched. Title, description and picture come only from the
        // store's wiki and article records, and any picture is reported at a fixed 400 by 300
        // size, whereas an open graph lookup normally reads these from the page's own meta tags.
        return Res.json(Json.obj("url", url, "siteName", wiki == null ? uri.getHost() : wiki.get("name"), "title", title,
                "description", description, "imageUrl", image, "imageWidth", image == null ? null : 400, "imageHeight", image == null ? null : 300,
                "originalUrl", url, "type", "website", "dateRetrieved", date(System.currentTimeMillis() / 1000)));
    }
}
