// Replacement back end (stand-in for the app's servers, which can't be had here): the podcast/video endpoints of the
// app server, used by the video module (com.garlaren.taxiu.platform.http.ApiService) and by com.kd.dfyh: feeds,
// likes, collections, comments, authors and follows, topics, publishing.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.*;

final class VideoApi {
    private final State st;
    private final Map<String, JsonObject> uploads = new java.util.HashMap<>();

    VideoApi(Backend b) {
        st = b.st;
        JsonObject seed = st.seed;

        b.api("/podcast-service/podcast/chosen-list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.visibleVideos(0)) if (I(v, "chosen") == 1) l.add(v);
            return o("records", page(l, r, st.viewerId(r)));
        });
        b.api("/podcast-service/podcast/video-list", r -> {
            String topic = r.s("topic").replaceFirst("^#", ""), tags = "," + r.s("tagIds") + ",";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.visibleVideos(st.viewerId(r)))
                if ((topic.isEmpty() || S(v, "content").contains("#" + topic)) && (tags.equals(",,") || tags.contains("," + S(v, "tagId") + ",")))
                    l.add(v);
            return page(l, r, st.viewerId(r));
        });
        b.api("/podcast-service/podcast/self-video-list", r -> {
            int author = r.i("authorId"), viewer = st.viewerId(r);
            st.user(author);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.visibleVideos(viewer))
                if (r.i("type") == 4 ? State.set(st.collected, I(v, "id")).contains(author) : I(v, "userId") == author) l.add(v);
            return o("records", page(l, r, viewer));
        });
        b.api("/podcast-service/podcast/self-info", r -> {
            int author = r.i("authorId");
            JsonObject a = st.user(author);
            int fans = 0;
            for (Set<Integer> s : st.follows.values()) if (s.contains(author)) fans++;
            return o("avatar", S(a, "avatar"), "userId", author, "userName", S(a, "nickname"), "tag", S(a, "description"),
                    "userLogo", S(a, "avatar").replace(b.base, ""),
                    "isAttention", State.set(st.follows, st.viewerId(r)).contains(author) ? 1 : 0,
                    "authorCount", State.set(st.follows, author).size(), "fanCount", fans);
        });
        b.api("/podcast-service/podcastAuthor/attention-author", r -> {
            JsonObject me = st.me(r, "userId");
            int author = r.i("authorId");
            JsonObject a = st.user(author);
            if (author == I(me, "userid")) throw new Fail("不能关注自己");
            Set<Integer> s = State.set(st.follows, I(me, "userid"));
            if (s.remove(author)) return 0;
            s.add(author);
            a.addProperty("unread", I(a, "unread") + 1);
            return 1;
        });
        b.api("/podcast-service/podcastAuthor/author-list", r -> users(r, true));
        b.api("/podcast-service/podcastAuthor/fans-list", r -> users(r, false));
        b.api("/podcast-service/commonPraise/podcast-praise", r -> toggle(r, st.praised));
        b.api("/podcast-service/commonCollect/video-collect", r -> toggle(r, st.collected));
        b.api("/podcast-service/commonComment/comment-list", r -> {
            st.video(r.i("podcastId"));
            List<JsonObject> all = st.comments.getOrDefault(r.i("podcastId"), new ArrayList<JsonObject>());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all) {
                JsonObject u = st.users.get(I(c, "userId")), x = c.deepCopy();
                x.addProperty("userName", u == null ? "" : S(u, "nickname"));
                x.addProperty("avatar", u == null ? "" : S(u, "avatar"));
                l.add(0, x);
            }
            int size = r.page("pageSize", 10);
            return o("list", slice(l, (r.page("pageNo", 1) - 1) * size, size), "count", l.size());
        });
        b.api("/podcast-service/commonComment/add-comment", r -> {
            JsonObject me = st.me(r, "userId"), v = st.video(r.i("id"));
            String text = r.need("comment", "请输入评论内容");
            List<JsonObject> l = st.comments.get(I(v, "id"));
            if (l == null) st.comments.put(I(v, "id"), l = new ArrayList<>());
            l.add(o("id", st.nextComment++, "podcastId", I(v, "id"), "userId", I(me, "userid"), "comment", text, "createTime", b.time()));
            JsonObject a = st.users.get(I(v, "userId"));
            if (a != null && a != me) a.addProperty("unread", I(a, "unread") + 1);
            return null;
        });
        b.api("/podcast-service/podcastTopic/heat-list", r -> {
            String q = r.s("content").replaceFirst("^#", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list(seed.getAsJsonArray("topics"))) {
                if (!S(t, "content").contains(q)) continue;
                int heat = I(t, "heat");
                for (JsonObject v : st.videos.values()) if (S(v, "content").contains(S(t, "content"))) heat++;
                JsonObject x = o("content", S(t, "content"), "heat", heat);
                int i = 0;
                while (i < l.size() && I(l.get(i), "heat") >= heat) i++;
                l.add(i, x);
            }
            return l;
        });
        b.api("/podcast-service/podcastTimeConf/client-list", r -> {
            JsonArray l = new JsonArray();
            for (int i = 0; i < seed.getAsJsonArray("videoTimes").size(); i++) l.add(o("time", seed.getAsJsonArray("videoTimes").get(i)));
            return l;
        });
        // The cloud video service's upload auth: a new videoId (vod<id>) with the post's cover, title and label, kept until issue-video.
        b.api("/podcast-service/podcast/getVideoUploadAuth", r -> {
            JsonObject me = st.me(r, "userId");
            int id = st.nextVideo++;
            uploads.put("vod" + id, o("id", id, "userId", I(me, "userid"), "logo", r.need("coverUrl", "请上传封面"), "content", r.s("title"), "tagId", r.s("tagId")));
            return o("videoId", "vod" + id, "uploadAddress", b.base + "files/vod" + id + ".mp4", "uploadAuth", b.token());
        });
        b.api("/podcast-service/podcast/issue-video", r -> {
            JsonObject me = st.me(r, "userId");
            JsonObject u = uploads.get(r.need("videoId", "视频不存在"));
            if (u == null || I(u, "userId") != I(me, "userid")) throw new Fail("视频不存在");
            if (st.videos.containsKey(I(u, "id"))) throw new Fail("视频已发布");
            int id = I(u, "id");
            st.videos.put(id, o("id", id, "videoId", "vod" + id, "tagId", S(u, "tagId"), "url", b.base + "files/vod" + id + ".mp4", "logo", S(u, "logo"),
                    "content", S(u, "content"), "userId", I(me, "userid"), "videoDuration", Double.parseDouble(r.s("videoDuration").isEmpty() ? "0" : r.s("videoDuration")),
                    "createTime", b.time(), "status", 2, "type", 1));
            return o("id", id);
        });
        b.api("/podcast-service/podcast/del-podcast", r -> {
            JsonObject me = st.me(r, "userId"), v = st.video(r.i("id"));
            if (I(v, "userId") != I(me, "userid")) throw new Fail(403, "无权操作");
            st.videos.remove(I(v, "id"));
            st.praised.remove(I(v, "id"));
            st.collected.remove(I(v, "id"));
            st.comments.remove(I(v, "id"));
            return null;
        });
        b.api("/podcast-service/podcast/update-share", r -> {
            st.me(r, "userId");
            JsonObject v = st.video(r.i("id"));
            v.addProperty("share", I(v, "share") + 1);
            return null;
        });
    }

    private JsonArray page(List<JsonObject> l, Req r, int viewer) {
        int size = r.page("pageSize", 10);
        JsonArray a = new JsonArray();
        for (JsonObject v : slice(l, (r.page("pageNo", 1) - 1) * size, size)) a.add(st.videoOut(v, viewer));
        return a;
    }

    /** Likes / collections: the user's mark on the video is set or taken off. */
    private Object toggle(Req r, Map<Integer, Set<Integer>> marks) {
        JsonObject me = st.me(r, "userId"), v = st.video(r.i("id"));
        Set<Integer> s = State.set(marks, I(v, "id"));
        if (!s.remove(I(me, "userid"))) s.add(I(me, "userid"));
        return null;
    }

    /** The authors a user follows (author-list) or the user's fans (fans-list), with the viewer's follow state. */
    private JsonObject users(Req r, boolean followed) {
        int author = r.i("authorId"), viewer = r.i("userId");
        st.user(author);
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : st.follows.entrySet()) {
            if (followed && e.getKey() == author) for (int id : e.getValue()) add(l, id, viewer);
            if (!followed && e.getValue().contains(author)) add(l, e.getKey(), viewer);
        }
        int size = r.page("pageSize", 10);
        return o("list", slice(l, (r.page("pageNo", 1) - 1) * size, size), "count", l.size());
    }

    private void add(List<JsonObject> l, int id, int viewer) {
        JsonObject u = st.users.get(id);
        if (u != null) l.add(o("userId", id, "avatar", S(u, "avatar"), "nickname", S(u, "nickname"), "description", S(u, "description"),
                "status", st.follows.containsKey(viewer) && st.follows.get(viewer).contains(id) ? 1 : 0));
    }
}
