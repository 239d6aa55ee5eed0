// Replacement for the app's backend server, used by the tests and the start command:
// the account calls (codes, register, login, passwords, profile, push id).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApi {

    public static void register(final StubServer s) {
        final Store store = s.store;
        s.on("verify/new_mobile", req -> {
            if (store.byMobile(req.param("mobile")) != null)
                throw new ApiError(400, "该手机号已注册");
            store.sendCode(req.param("mobile"));
            return "{}";
        });
        s.on("verify/existed_mobile", req -> {
            known(store, req.param("mobile"));
            store.sendCode(req.param("mobile"));
            return "{}";
        });
        s.on("verify/sms_code", req -> {
            store.checkCode(req.param("mobile"), req.param("code"), false);
            return "{}";
        });
        s.on("register/with_mobile", req -> {
            String mobile = req.param("mobile");
            if (store.byMobile(mobile) != null)
                throw new ApiError(400, "该手机号已注册");
            store.checkCode(mobile, req.param("verify_code"), true);
            return login(store, store.addUser(mobile, req.param("password")));
        });
        s.on("userinfo/login", req -> {
            Store.User u = known(store, req.param("username"));
            if (!u.password.equals(req.param("password")))
                throw new ApiError(400, "密码错误");
            return login(store, u);
        });
        s.on("userinfo/mobile_reset_password", req -> {
            Store.User u = known(store, req.param("mobile"));
            store.checkCode(u.mobile, req.param("verify_code"), true);
            u.password = req.param("newpwd");
            return "{}";
        });
        s.on("userinfo/get", req -> {
            Store.User me = req.user();
            String uid = req.param("uid");
            if (uid == null || uid.isEmpty())
                return me;
            Store.User u = store.users.get(uid);
            if (u == null)
                throw new ApiError(404, "用户不存在");
            return u;
        });
        s.on("userinfo/edit", req -> {
            Store.User me = req.user();
            if (req.param("username") != null)
                me.username = req.param("username");
            if (req.param("area") != null)
                me.area = req.param("area");
            if (req.param("gender") != null)
                me.gender = req.param("gender");
            if (req.param("signature") != null)
                me.signature = req.param("signature");
            if (req.param("upload_images[0][file]") != null)
                me.avatar = store.saveImage(req.param("upload_images[0][file]"));
            return me;
        });
        s.on("userinfo/reset_password", req -> {
            Store.User me = req.user();
            if (!me.password.equals(req.param("oldpwd")))
                throw new ApiError(400, "原密码错误");
            me.password = req.param("newpwd");
            return "{}";
        });
        // UploadJpushidRunnable posts only jpush_id here. The nearby-users list (page, gps_lat, gps_lon)
        // belongs to the location area, which wraps this handler: s.route("location/around_users").
        s.on("location/around_users", req -> {
            Store.User me = req.user();
            if (req.param("jpush_id") != null)
                me.jpush_id = req.param("jpush_id");
            return "[]";
        });
    }

    private static Store.User known(Store store, String mobile) {
        Store.User u = store.byMobile(mobile);
        if (u == null)
            throw new ApiError(400, "该手机号未注册");
        return u;
    }

    /** The UserBean JSON: {"DSESSION", "token", "user"}. */
    private static Map<String, Object> login(Store store, Store.User u) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("DSESSION", store.login(u));
        body.put("token", UUID.randomUUID().toString());
        body.put("user", u);
        return body;
    }
}
