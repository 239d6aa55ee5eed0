// Replacement for the app's backend server, used by the tests and the start command:
// the location calls (a user's position, the users around a position).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationApi {

    /** Users farther than this (metres) are not "around". */
    private static final double NEAR = 50000;

    public static void register(final StubServer s) {
        final Store store = s.store;
        s.on("location/update", req -> {
            Store.User me = req.user();
            me.lat = VenueApi.num(req.param("gps_lat"));
            me.lng = VenueApi.num(req.param("gps_lon"));
            return "{}";
        });
        // Without `page` it is UploadJpushidRunnable's post, which AccountApi answers.
        final StubServer.Handler jpush = s.route("location/around_users");
        s.on("location/around_users", req -> {
            if (req.param("page") == null)
                return jpush.handle(req);
            Store.User me = req.user();
            double lat = VenueApi.num(req.param("gps_lat")), lng = VenueApi.num(req.param("gps_lon"));
            if (lat == 0 && lng == 0) {
                lat = me.lat;
                lng = me.lng;
            }
            final double fromLat = lat, fromLng = lng;
            List<Store.User> near = new ArrayList<>();
            for (Store.User u : store.users.values())
                if (u != me && (u.lat != 0 || u.lng != 0) && VenueApi.metres(lat, lng, u.lat, u.lng) <= NEAR)
                    near.add(u);
            near.sort(Comparator.comparingDouble(u -> VenueApi.metres(fromLat, fromLng, u.lat, u.lng)));
            List<Object> answer = new ArrayList<>();
            for (Store.User u : VenueApi.page(near, req.param("page"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user", u);
                m.put("distance", VenueApi.distance(lat, lng, u.lat, u.lng));
                answer.add(m);
            }
            return answer;
        });
    }
}
