// Replacement for the app's backend server, used by the tests and the start command:
// the posts (album, timeline) with their images, likes and comments.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostApi {

    private static class Post {
        String nid;
        Store.User user;
        String venue;
        String venue_id;
        String body;
        /** The image's URL, or null when none was sent. */
        String image;
        long created;
        final Set<String> likes = new HashSet<>();
        /** Newest first. */
        final List<Comment> comments = new ArrayList<>();
    }

    /** As the app's CommentsBean and JudgementBean read it. */
    private static class Comment {
        Store.User user;
        String body;
        String created;
    }

    public static void register(final StubServer s) {
        final Store store = s.store;
        final List<Post> posts = new ArrayList<>(); // newest first
        s.on("album/add", req -> {
            Post p = new Post();
            p.user = req.user();
            p.venue_id = req.param("venue_id");
            VenueApi.Venue venue = VenueApi.venue(p.venue_id);
            if (venue == null)
                throw new ApiError(404, "商家不存在");
            p.venue = venue.title;
            p.body = req.param("text");
            String image = req.param("upload_images[0][file]");
            if (image != null && !image.isEmpty())
                p.image = store.saveImage(image);
            p.created = System.currentTimeMillis() / 1000;
            p.nid = String.valueOf(posts.size() + 1);
            posts.add(0, p);
            return "{}";
        });
        s.on("album/list", req -> {
            Store.User me = req.user();
            return list(posts, me.uid, req.param("page"), me);
        });
        s.on("timeline/whats_new", req -> {
            Store.User me = req.user();
            return list(posts, req.param("uid"), req.param("page"), me);
        });
        s.on("like/up", req -> {
            Store.User me = req.user();
            post(posts, req.param("nid")).likes.add(me.uid);
            return "{}";
        });
        s.on("like/down", req -> {
            Store.User me = req.user();
            post(posts, req.param("nid")).likes.remove(me.uid);
            return "{}";
        });
        s.on("comment/list", req ->
                new ArrayList<>(VenueApi.page(post(posts, req.param("nid")).comments, req.param("page"))));
        s.on("comment/add", req -> {
            Comment c = new Comment();
            c.user = req.user();
            c.body = req.param("text");
            c.created = String.valueOf(System.currentTimeMillis() / 1000);
            post(posts, req.param("nid")).comments.add(0, c);
            return "{}";
        });
    }

    private static Post post(List<Post> posts, String nid) {
        for (Post p : posts)
            if (p.nid.equals(nid))
                return p;
        throw new ApiError(404, "该照片不存在");
    }

    /** A page of the posts of uid (everyone's when it is empty), as the viewer sees them. */
    private static List<Map<String, Object>> list(List<Post> posts, String uid, String page, Store.User viewer) {
        List<Post> found = new ArrayList<>();
        for (Post p : posts)
            if (uid == null || uid.isEmpty() || p.user.uid.equals(uid))
                found.add(p);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : VenueApi.page(found, page)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nid", p.nid);
            m.put("created", String.valueOf(p.created));
            m.put("created_txt", new SimpleDateFormat("MM-dd HH:mm").format(new Date(p.created * 1000)));
            m.put("like_count", p.likes.size());
            m.put("already_like", p.likes.contains(viewer.uid));
            m.put("comment_count", p.comments.size());
            m.put("comments", new ArrayList<>(p.comments.subList(0, Math.min(2, p.comments.size()))));
            m.put("list_image", p.image == null ? null : Collections.singletonList(p.image));
            m.put("body", p.body);
            m.put("venue", p.venue);
            m.put("venue_id", p.venue_id);
            m.put("user", p.user);
            out.add(m);
        }
        return out;
    }
}
