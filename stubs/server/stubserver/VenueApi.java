// Replacement for the app's backend server, used by the tests and the start command:
// the venue calls (map groups, list, search, detail, branches) over the made-up venues of stubs/data/venues.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class VenueApi {

    /** One venue as stubs/data/venues.json holds it; list_img is set to the URL of its logo, or "". */
    public static class Venue {
        public String nid;
        public String title;
        /** "KTV", "西餐厅", "酒吧" (the map has icons for these) or another kind such as "中餐厅". */
        public String type;
        public String district;
        public String address;
        public double lat;
        public double lng;
        public List<String> telephone;
        /** Opening time, parking, place. */
        public List<String> service_info;
        /** "facilities", "environment", "service". */
        public Map<String, String> credit;
        /** Venues of the same brand are each other's branches. */
        public String brand;
        /** The colour of the logo this server draws ("#C2185B"), or null for none. */
        public String logo;
        public String list_img = "";
    }

    static final int PAGE_SIZE = 10;
    /** Venues farther than this (metres) from the map centre are not "near". */
    private static final double NEAR = 20000;

    private static volatile List<Venue> venues = Collections.emptyList();

    public static void register(final StubServer s) {
        List<Venue> list;
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs/data/venues.json")), StandardCharsets.UTF_8);
            list = new Gson().fromJson(json, new TypeToken<List<Venue>>() {
            }.getType());
            for (Venue v : list)
                if (v.logo != null)
                    v.list_img = s.store.saveImage(logo(v.logo));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        venues = list;

        // Groups the near venues by grid cells whose size halves with each level; a cell with more
        // than `quantity` venues is one marker with its count and group_tag "level_row_col".
        s.on("venue/map_list_v2", req -> {
            double lat = num(req.param("gps_lat")), lng = num(req.param("gps_lon"));
            String type = req.param("type"), tag = req.param("show_group");
            boolean group = tag != null && !tag.isEmpty();
            int level = group ? Integer.parseInt(tag.split("_")[0]) : (int) num(req.param("level"));
            Map<String, List<Venue>> cells = new LinkedHashMap<>();
            for (Venue v : nearest(new ArrayList<>(venues), lat, lng))
                if ((group || metres(lat, lng, v.lat, v.lng) <= NEAR) && (empty(type) || type.equals(v.type)))
                    cells.computeIfAbsent(cell(v, level), k -> new ArrayList<Venue>()).add(v);
            List<Object> answer = new ArrayList<>();
            if (group) {
                for (Venue v : cells.getOrDefault(tag, Collections.<Venue>emptyList()))
                    answer.add(row(v, lat, lng));
                return answer;
            }
            int quantity = (int) num(req.param("quantity"));
            for (Map.Entry<String, List<Venue>> e : cells.entrySet()) {
                List<Venue> in = e.getValue();
                if (in.size() <= quantity) {
                    for (Venue v : in)
                        answer.add(marker(v.nid, v.lat, v.lng, 1, "", v.logo == null ? null : v.list_img, v.type));
                } else {
                    double la = 0, ln = 0;
                    for (Venue v : in) {
                        la += v.lat;
                        ln += v.lng;
                    }
                    answer.add(marker(null, la / in.size(), ln / in.size(), in.size(), e.getKey(), null, in.get(0).type));
                }
            }
            return answer;
        });
        s.on("venue/list", req -> {
            String district = req.param("district"), type = req.param("type");
            double lat = num(req.param("gps_lat")), lng = num(req.param("gps_lon"));
            List<Venue> found = new ArrayList<>();
            for (Venue v : venues)
                if ((empty(district) || district.equals(v.district)) && (empty(type) || type.equals(v.type)))
                    found.add(v);
            // "评价最高" orders by rating (nearest first among equals); any other ordering is nearest first
            nearest(found, lat, lng);
            if ("评价最高".equals(req.param("area")))
                found.sort(Comparator.comparingDouble(VenueApi::rating).reversed());
            return rows(page(found, req.param("page")), lat, lng);
        });
        s.on("venue/fast_search", req -> {
            String input = req.param("input") == null ? "" : req.param("input").toLowerCase(Locale.ROOT);
            List<Venue> found = new ArrayList<>();
            for (Venue v : venues)
                if (v.title.toLowerCase(Locale.ROOT).contains(input))
                    found.add(v);
            List<Object> answer = new ArrayList<>();
            for (Venue v : page(nearest(found, num(req.param("gps_lat")), num(req.param("gps_lon"))), req.param("page"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nid", v.nid);
                m.put("name", v.title);
                m.put("address", v.address);
                answer.add(m);
            }
            return answer;
        });
        s.on("venue/info", req -> {
            Venue v = known(req.param("nid"));
            Map<String, Object> m = row(v, 0, 0);
            m.remove("distance");
            m.put("telephone", v.telephone);
            m.put("service_info", v.service_info);
            m.put("credit", v.credit);
            m.put("branch_shop_count", branches(v).size());
            return m;
        });
        // Distances of the branches from the venue asked about.
        s.on("venue/branch_list", req -> {
            Venue v = known(req.param("nid"));
            return rows(nearest(branches(v), v.lat, v.lng), v.lat, v.lng);
        });
    }

    /** The venue with this nid as the data file holds it (nid, title, address, lat, lng, list_img...), or null. */
    public static Venue venue(String nid) {
        for (Venue v : venues)
            if (v.nid.equals(nid))
                return v;
        return null;
    }

    /**
     * The venue as the list beans read it: nid, title, address, type, district, list_img and
     * distance (as text) from lat/lng, "" when that position is 0,0 (unknown). Null for an unknown nid.
     */
    public static Map<String, Object> venueJson(String nid, double lat, double lng) {
        Venue v = venue(nid);
        return v == null ? null : row(v, lat, lng);
    }

    /** The distance between two points as the app shows it: "850m" or "1.2km". */
    public static String distance(double lat1, double lng1, double lat2, double lng2) {
        double m = metres(lat1, lng1, lat2, lng2);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A number form field; 0 when it is missing or empty. */
    static double num(String value) {
        try {
            return empty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误");
        }
    }

    /** The items of page `page` (from 1, default 1), PAGE_SIZE to a page. */
    static <T> List<T> page(List<T> all, String page) {
        int from = (Math.max((int) num(page), 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Venue known(String nid) {
        Venue v = venue(nid);
        if (v == null)
            throw new ApiError(404, "商家不存在");
        return v;
    }

    private static List<Venue> branches(Venue of) {
        List<Venue> list = new ArrayList<>();
        for (Venue v : venues)
            if (v != of && v.brand.equals(of.brand))
                list.add(v);
        return list;
    }

    /** Nearest first from lat/lng; the order of the file when the position is unknown (0,0). */
    private static List<Venue> nearest(List<Venue> list, final double lat, final double lng) {
        if (lat != 0 || lng != 0)
            list.sort(Comparator.comparingDouble(v -> metres(lat, lng, v.lat, v.lng)));
        return list;
    }

    /** The mean of the venue's credit marks. */
    private static double rating(Venue v) {
        double sum = 0;
        for (String mark : v.credit.values())
            sum += num(mark);
        return sum / v.credit.size();
    }

    private static String cell(Venue v, int level) {
        double size = 0.64 / (1 << level);
        return level + "_" + (long) Math.floor(v.lat / size) + "_" + (long) Math.floor(v.lng / size);
    }

    private static Map<String, Object> marker(String nid, double lat, double lng, int count, String tag,
            String logo, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", nid);
        m.put("gps_lat", String.valueOf(lat));
        m.put("gps_lon", String.valueOf(lng));
        m.put("group_count", String.valueOf(count));
        m.put("group_tag", tag);
        m.put("logo", logo);
        m.put("type", type);
        return m;
    }

    private static List<Object> rows(List<Venue> list, double lat, double lng) {
        List<Object> rows = new ArrayList<>();
        for (Venue v : list)
            rows.add(row(v, lat, lng));
        return rows;
    }

    private static Map<String, Object> row(Venue v, double lat, double lng) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nid", v.nid);
        m.put("title", v.title);
        m.put("address", v.address);
        m.put("type", v.type);
        m.put("district", v.district);
        m.put("list_img", v.list_img);
        m.put("distance", lat != 0 || lng != 0 ? distance(lat, lng, v.lat, v.lng) : "");
        return m;
    }

    /** A square PNG of one colour, as base64. */
    private static String logo(String colour) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int x = 0; x < 96; x++)
            for (int y = 0; y < 96; y++)
                img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
