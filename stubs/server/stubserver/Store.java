// Replacement for the app's backend server, used by the tests and the start command:
// its in-memory state shared by all areas (users, sessions, SMS codes, images).
package stubserver;

import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Handlers run holding this object's lock; code outside a handler (a test) uses the synchronized methods. */
public class Store {

    /** A user; Gson writes the fields the app's user beans read, the transient ones stay on the server. */
    public static class User {
        public String uid;
        public String username;
        public String avatar = "";
        public String area = "";
        public String signature = "";
        /** "0", "1" or "2". */
        public String gender = "0";
        public transient String mobile;
        public transient String password;
        public transient String jpush_id;
        public transient double lat;
        public transient double lng;
    }

    /** By uid, in order of registration. */
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private final String base;
    private int nextUid = 10001;

    Store(String base) {
        this.base = base;
    }

    public synchronized User byMobile(String mobile) {
        for (User u : users.values())
            if (u.mobile.equals(mobile))
                return u;
        return null;
    }

    public synchronized User addUser(String mobile, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = "用户" + u.uid;
        u.mobile = mobile;
        u.password = password;
        users.put(u.uid, u);
        return u;
    }

    /** Opens a session for the user and returns its DSESSION value. */
    public synchronized String login(User u) {
        String dsession = UUID.randomUUID().toString();
        sessions.put(dsession, u.uid);
        return dsession;
    }

    synchronized User sessionUser(String dsession) {
        String uid = dsession == null ? null : sessions.get(dsession);
        return uid == null ? null : users.get(uid);
    }

    /** "Sends" a new code: it is printed to the log and kept for the mobile. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the mobile (null if none or used up). */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** ApiError unless the code is the mobile's last one; useUp makes it invalid afterwards. */
    public synchronized void checkCode(String mobile, String code, boolean useUp) {
        if (code == null || !code.equals(codes.get(mobile)))
            throw new ApiError(400, "验证码错误");
        if (useUp)
            codes.remove(mobile);
    }

    /** Keeps base64 image bytes (line breaks allowed) and returns the https URL that serves them. */
    public synchronized String saveImage(String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N';
        String name = (images.size() + 1) + (png ? ".png" : ".jpg");
        images.put(name, bytes);
        return base + "images/" + name;
    }

    synchronized byte[] image(String name) {
        byte[] bytes = images.get(name);
        if (bytes == null)
            throw new ApiError(404, "Not Found");
        return bytes;
    }
}
