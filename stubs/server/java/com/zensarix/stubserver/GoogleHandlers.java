// Stand-in for the app's backend server: the Google Maps web APIs the app calls (directions, places, reverse geocoding).
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static com.zensarix.stubserver.Wire.obj;

/**
 * GoogleService (directions: travel time from the straight-line distance at the mode's speed),
 * SafetyPlacesWebService (nearby search), GooglePlacesApi (autocomplete, details) and the Geocoding API
 * (reverse: the street address of the nearest place) over the data file's places. As Google does, a call
 * without a key answers 200 with status REQUEST_DENIED.
 */
final class GoogleHandlers {
    /** A street route is about this much longer than the straight line. */
    private static final double DETOUR = 1.3;
    /** Reverse geocoding answers with the nearest place's address within this many meters. */
    private static final double ADDRESS_RADIUS = 1000;

    private final Store store;

    GoogleHandlers(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.open("GET maps/api/directions/json", this::directions);
        r.open("GET maps/api/place/nearbysearch/json", this::nearby);
        r.open("GET maps/api/place/autocomplete/json", this::autocomplete);
        r.open("GET maps/api/place/details/json", this::details);
        r.open("GET maps/api/geocode/json", this::reverseGeocode);
        // the stand-in's icons (its places, tip types and tip configurations point here): the data file's "icons", base64 PNGs by file name
        r.open("GET icons/{name}", q -> {
            String png = Wire.str(Wire.child(store.data, "icons"), q.p("name"));
            if (png == null) throw new Router.Fail(404, "no icon " + q.p("name"));
            return Base64.getDecoder().decode(png);
        });
    }

    private Object directions(Router.Req q) {
        if (q.q("key") == null || q.q("key").isEmpty()) return obj("status", "REQUEST_DENIED", "routes", new JsonArray());
        double[] from = point(q.q("origin")), to = point(q.q("destination"));
        String mode = q.q("mode") == null ? "driving" : q.q("mode");
        JsonElement speed = Wire.child(store.data, "travelSpeeds").get(mode);
        if (from == null || to == null || speed == null) return obj("status", "NOT_FOUND", "routes", new JsonArray());
        long meters = Math.round(Wire.meters(from[0], from[1], to[0], to[1]) * DETOUR);
        long seconds = Math.round(meters / speed.getAsDouble());
        JsonObject leg = obj("distance", obj("value", meters, "text", String.format("%.1f km", meters / 1000.0)),
                "duration", obj("value", seconds, "text", (seconds + 59) / 60 + " mins"),
                "start_location", obj("lat", from[0], "lng", from[1]), "end_location", obj("lat", to[0], "lng", to[1]));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonArray routes = new JsonArray();
        routes.add(obj("legs", legs, "summary", mode));
        return obj("status", "OK", "routes", routes);
    }

    private Object nearby(Router.Req q) {
        if (q.q("key") == null || q.q("key").isEmpty()) return obj("status", "REQUEST_DENIED", "results", new JsonArray());
        double[] at = point(q.q("location"));
        if (at == null) return obj("status", "INVALID_REQUEST", "results", new JsonArray());
        long radius = q.num("radius", 50000);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Wire.list(store.data, "safetyPlaces")) {
            JsonObject p = e.getAsJsonObject();
            double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
            if (q.q("type") != null && !q.q("type").equals(Wire.str(p, "type"))) continue;
            if (Wire.meters(at[0], at[1], lat, lng) > radius) continue;
            found.add(place(p, q));
        }
        sortByDistance(found, at);
        return obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", Wire.arr(found));
    }

    /** Places whose name or address contains the input, nearest to location (when given) first. */
    private Object autocomplete(Router.Req q) {
        if (q.q("key") == null || q.q("key").isEmpty()) return obj("status", "REQUEST_DENIED", "predictions", new JsonArray());
        String input = q.need("input").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Wire.list(store.data, "safetyPlaces")) {
            JsonObject p = e.getAsJsonObject();
            if ((Wire.str(p, "name") + " " + Wire.str(p, "vicinity")).toLowerCase().contains(input)) found.add(place(p, q));
        }
        double[] at = point(q.q("location"));
        if (at != null) sortByDistance(found, at);
        JsonArray predictions = new JsonArray();
        for (JsonObject p : found) predictions.add(obj("place_id", p.get("place_id"), "description", p.get("formatted_address")));
        return obj("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    private Object details(Router.Req q) {
        if (q.q("key") == null || q.q("key").isEmpty()) return obj("status", "REQUEST_DENIED");
        for (JsonElement e : Wire.list(store.data, "safetyPlaces")) {
            if (q.need("place_id").equals(Wire.str(e.getAsJsonObject(), "placeId"))) return obj("status", "OK", "result", place(e.getAsJsonObject(), q));
        }
        return obj("status", "NOT_FOUND");
    }

    /** The street address (the vicinity) of the place nearest latlng, as Google's geocoding results carry it. */
    private Object reverseGeocode(Router.Req q) {
        if (q.q("key") == null || q.q("key").isEmpty()) return obj("status", "REQUEST_DENIED", "results", new JsonArray());
        double[] at = point(q.q("latlng"));
        if (at == null) return obj("status", "INVALID_REQUEST", "results", new JsonArray());
        JsonObject nearest = null;
        double best = ADDRESS_RADIUS;
        for (JsonElement e : Wire.list(store.data, "safetyPlaces")) {
            JsonObject p = e.getAsJsonObject();
            double m = Wire.meters(at[0], at[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (m <= best) {
                best = m;
                nearest = p;
            }
        }
        JsonArray results = new JsonArray();
        if (nearest != null) {
            String street = Wire.str(nearest, "vicinity");
            String[] numberAndRoute = street.split(" ", 2);
            JsonArray components = new JsonArray();
            if (numberAndRoute.length == 2 && numberAndRoute[0].matches("\\d+")) {
                components.add(component(numberAndRoute[0], "street_number"));
                components.add(component(numberAndRoute[1], "route"));
            } else {
                components.add(component(street, "route"));
            }
            results.add(obj("formatted_address", street, "address_components", components, "types", new String[]{"street_address"},
                    "geometry", obj("location", obj("lat", nearest.get("lat"), "lng", nearest.get("lng")))));
        }
        return obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private static JsonObject component(String name, String type) {
        return obj("long_name", name, "short_name", name, "types", new String[]{type});
    }

    /** A data file place as Google's place results carry it; its icon is the stand-in's own (GET icons/{name}). */
    private JsonObject place(JsonObject p, Router.Req q) {
        JsonArray types = new JsonArray();
        types.add(Wire.str(p, "type"));
        return obj("place_id", p.get("placeId"), "name", p.get("name"), "vicinity", p.get("vicinity"),
                "formatted_address", Wire.str(p, "name") + ", " + Wire.str(p, "vicinity"), "types", types,
                "icon", q.icon(Wire.str(p, "type") + ".png"),
                "geometry", obj("location", obj("lat", p.get("lat"), "lng", p.get("lng"))));
    }

    private static void sortByDistance(List<JsonObject> places, double[] at) {
        places.sort(Comparator.comparingDouble(p -> {
            JsonObject l = p.getAsJsonObject("geometry").getAsJsonObject("location");
            return Wire.meters(at[0], at[1], l.get("lat").getAsDouble(), l.get("lng").getAsDouble());
        }));
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String s) {
        if (s == null) return null;
        String[] ll = s.split(",");
        try {
            return ll.length == 2 ? new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
