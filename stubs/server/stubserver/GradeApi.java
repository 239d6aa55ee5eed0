// Replacement for the app's backend server, used by the tests and the start command:
// the users' grades of each other (user_grade).
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class GradeApi {

    /** As the app's JudgeUsersBean reads it. */
    private static class Grade {
        Store.User from_user;
        String body;
        String grade;
        transient String uid;
    }

    public static void register(final StubServer s) {
        final Store store = s.store;
        final List<Grade> grades = new ArrayList<>(); // newest first
        s.on("user_grade/list", req -> {
            if (!store.users.containsKey(req.param("uid")))
                throw new ApiError(404, "用户不存在");
            List<Grade> found = new ArrayList<>();
            for (Grade g : grades)
                if (g.uid.equals(req.param("uid")))
                    found.add(g);
            return VenueApi.page(found, req.param("page"));
        });
        s.on("user_grade/add", req -> {
            Grade g = new Grade();
            g.from_user = req.user();
            g.uid = req.param("uid");
            if (!store.users.containsKey(g.uid))
                throw new ApiError(404, "用户不存在");
            g.body = req.param("body");
            String point = req.param("point");
            g.grade = "1".equals(point) ? "好评" : "-1".equals(point) ? "差评" : "中评";
            grades.add(0, g);
            return "{}";
        });
    }
}
