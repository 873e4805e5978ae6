// Stand-in for Google Play services' maps on the device (play-services-maps 17.0.0): the renderer behind MapView and the map fragments.
package com.zensarix.stubplayservices;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * On a phone, MapView, SupportMapFragment, MapFragment, MapsInitializer, CameraUpdateFactory and
 * BitmapDescriptorFactory all get their workings from Play services' maps module, through one creator. Robolectric's
 * device has none, so this shadow of the creator's lookup answers with a stand-in: each map view or fragment gets a
 * plain empty view and one map, the delegate behind Play services' own GoogleMap. The map keeps what the app sets
 * (camera, markers, circles, polygons, polylines, overlays, listeners, UI settings) and draws nothing. Its camera
 * starts at the device's location (the fix PlayServicesLocation reads); each move or animation ends at once, and
 * the camera listeners hear of it on the main looper, as after a frame. Its projection is Web Mercator around the
 * camera's target at the view's centre. A tap on the view clicks the marker under it, else the map at that point;
 * a drag scrolls the camera, as a gesture. Named in robolectric.properties, so the start and every test run with it.
 */
public final class PlayServicesMaps {
    private PlayServicesMaps() {}

    /** A street-level view around the device when the app's layout names no camera. */
    private static final float START_ZOOM = 15, MIN_ZOOM = 2, MAX_ZOOM = 21;
    /** How near a tap must be to a marker's point to hit it, in dp. */
    private static final float MARKER_TOUCH_DP = 24;

    /** The lookup of Play services' maps creator (com.google.android.gms.maps.internal.zzbz.zza). */
    @Implements(className = "com.google.android.gms.maps.internal.zzbz", isInAndroidSdk = false)
    public static class Creator {
        @Implementation
        protected static com.google.android.gms.maps.internal.zze zza(Context context) {
            return proxy(com.google.android.gms.maps.internal.zze.class, (self, method, a) -> {
                switch (method.getName()) {
                    case "zzc": // a map fragment's delegate, given its activity
                        return proxy(IMapFragmentDelegate.class, new Host((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]), null));
                    case "zza": // a MapView's delegate, given its context and options (none for a view made without), or the creator's init
                        return method.getParameterTypes()[1] == GoogleMapOptions.class
                                ? proxy(IMapViewDelegate.class, new Host((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]), (GoogleMapOptions) a[1]))
                                : null;
                    case "zze":
                        return proxy(ICameraUpdateFactoryDelegate.class, PlayServicesMaps::cameraUpdate);
                    case "zzf": // BitmapDescriptorFactory's: a descriptor keeps what it was made from
                        return proxy(com.google.android.gms.internal.maps.zze.class,
                                (s, m, args) -> ObjectWrapper.wrap(args.length == 0 ? "default marker" : args[0]));
                    default:
                        return null;
                }
            });
        }
    }

    interface Answer {
        Object handle(Object self, Method method, Object[] args) throws Throwable;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Answer handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == a[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
                }
            }
            Object result = method.getName().equals("asBinder") ? null : handler.handle(self, method, a);
            if (result != null || !method.getReturnType().isPrimitive()) return result;
            Class<?> r = method.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f
                    : r == double.class ? (Object) 0d : r == long.class ? (Object) 0L : null;
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A camera update, as CameraUpdateFactory makes it: the camera it leads to from the map's. */
    interface Move {
        CameraPosition from(MapState map);
    }

    private static Object cameraUpdate(Object self, Method method, Object[] a) {
        Move move;
        switch (method.getName()) {
            case "zoomIn": move = map -> at(map.camera.target, map.camera.zoom + 1); break;
            case "zoomOut": move = map -> at(map.camera.target, map.camera.zoom - 1); break;
            case "zoomTo": move = map -> at(map.camera.target, (float) a[0]); break;
            case "zoomBy": case "zoomByWithFocus": move = map -> at(map.camera.target, map.camera.zoom + (float) a[0]); break;
            case "scrollBy": move = map -> at(map.fromScreen(map.width() / 2f + (float) a[0], map.height() / 2f + (float) a[1]), map.camera.zoom); break;
            case "newCameraPosition": move = map -> (CameraPosition) a[0]; break;
            case "newLatLng": move = map -> at((LatLng) a[0], map.camera.zoom); break;
            case "newLatLngZoom": move = map -> at((LatLng) a[0], (float) a[1]); break;
            case "newLatLngBounds": move = map -> map.fit((LatLngBounds) a[0], map.width(), map.height(), (int) a[1]); break;
            case "newLatLngBoundsWithSize": move = map -> map.fit((LatLngBounds) a[0], (int) a[1], (int) a[2], (int) a[3]); break;
            default: return null;
        }
        return ObjectWrapper.wrap(move);
    }

    static CameraPosition at(LatLng target, float zoom) {
        return CameraPosition.fromLatLngZoom(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    /** Keeps what each setX sets for its getX or isX: markers, shapes, overlays and UI settings. */
    static class Props implements Answer {
        final Map<String, Object> values = new HashMap<>();

        @Override
        public Object handle(Object self, Method method, Object[] a) throws Throwable {
            String name = method.getName();
            if (name.startsWith("set") && a.length == 1) {
                values.put(name.substring(3), a[0]);
                return method.getReturnType() == boolean.class ? true : null;
            }
            if (name.startsWith("get") && a.length == 0) return values.get(name.substring(3));
            if (name.startsWith("is") && a.length == 0) return values.get(name.substring(2));
            return null;
        }
    }

    /** The delegate behind a MapView or a map fragment: its view and its one map. */
    static final class Host implements Answer {
        private final Context context;
        private GoogleMapOptions options;
        private MapState map;

        Host(Context context, GoogleMapOptions options) {
            this.context = context;
            this.options = options;
        }

        private MapState map() {
            if (map == null) map = new MapState(context, options);
            return map;
        }

        @Override
        public Object handle(Object self, Method method, Object[] a) {
            switch (method.getName()) {
                case "onInflate": options = (GoogleMapOptions) a[1]; return null;
                case "onCreateView": case "getView": return ObjectWrapper.wrap(map().view);
                case "getMap": return map().delegate;
                case "getMapAsync": post(() -> map().ready((com.google.android.gms.maps.internal.zzap) a[0])); return null;
                case "isReady": return true;
                default: return null; // the lifecycle: nothing to start, stop or save
            }
        }
    }

    /** One map: the camera, what the app put on it and the listeners it set. */
    static final class MapState extends Props {
        final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, this);
        final Surface view;
        final List<Shape> shapes = new ArrayList<>();
        final Props uiSettings = new Props();
        private final IUiSettingsDelegate ui = proxy(IUiSettingsDelegate.class, uiSettings);
        CameraPosition camera;
        private boolean loaded;

        MapState(Context context, GoogleMapOptions options) {
            view = new Surface(context, this);
            Location fix = PlayServicesLocation.deviceFix();
            camera = options != null && options.getCamera() != null ? options.getCamera()
                    : at(fix == null ? new LatLng(0, 0) : new LatLng(fix.getLatitude(), fix.getLongitude()), START_ZOOM);
            values.put("MapType", options != null && options.getMapType() != -1 ? options.getMapType() : GoogleMap.MAP_TYPE_NORMAL);
            for (String gesture : new String[] {"Scroll", "Zoom", "Tilt", "Rotate"}) uiSettings.values.put(gesture + "GesturesEnabled", true);
        }

        @Override
        public Object handle(Object self, Method method, Object[] a) throws Throwable {
            String name = method.getName();
            switch (name) {
                case "getCameraPosition": return camera;
                case "getMaxZoomLevel": return MAX_ZOOM;
                case "getMinZoomLevel": return MIN_ZOOM;
                case "moveCamera": case "animateCamera":
                    move((Move) ObjectWrapper.unwrap((IObjectWrapper) a[0]), null); return null;
                case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    move((Move) ObjectWrapper.unwrap((IObjectWrapper) a[0]), (com.google.android.gms.maps.internal.zzc) a[a.length - 1]);
                    return null;
                case "clear": shapes.clear(); return null;
                case "getMyLocation": return PlayServicesLocation.deviceFix();
                case "getUiSettings": return ui;
                case "getProjection": return proxy(IProjectionDelegate.class, this::project);
                case "getMapAsync": post(() -> ready((com.google.android.gms.maps.internal.zzap) a[0])); return null;
                default:
                    if (name.startsWith("add") && a.length == 1) return new Shape(method.getReturnType(), a[0]).self;
                    return super.handle(self, method, a);
            }
        }

        /** Hands the map to the app; once loaded, the map tells its camera and that it has loaded. */
        void ready(com.google.android.gms.maps.internal.zzap callback) {
            call(() -> callback.zza(delegate));
            if (loaded) return;
            loaded = true;
            post(() -> {
                cameraIdle();
                com.google.android.gms.maps.internal.zzal onLoaded = (com.google.android.gms.maps.internal.zzal) values.get("OnMapLoadedCallback");
                if (onLoaded != null) call(onLoaded::onMapLoaded);
            });
        }

        private void move(Move move, com.google.android.gms.maps.internal.zzc callback) {
            camera = move.from(this);
            post(() -> {
                cameraStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                if (callback != null) call(callback::onFinish);
                cameraIdle();
            });
        }

        void cameraStarted(int reason) {
            com.google.android.gms.maps.internal.zzt started = (com.google.android.gms.maps.internal.zzt) values.get("OnCameraMoveStartedListener");
            if (started != null) call(() -> started.onCameraMoveStarted(reason));
            cameraMoving();
        }

        void cameraMoving() {
            com.google.android.gms.maps.internal.zzr moving = (com.google.android.gms.maps.internal.zzr) values.get("OnCameraMoveListener");
            if (moving != null) call(moving::onCameraMove);
        }

        void cameraIdle() {
            com.google.android.gms.maps.internal.zzn idle = (com.google.android.gms.maps.internal.zzn) values.get("OnCameraIdleListener");
            if (idle != null) call(idle::onCameraIdle);
            com.google.android.gms.maps.internal.zzl change = (com.google.android.gms.maps.internal.zzl) values.get("OnCameraChangeListener");
            CameraPosition now = camera;
            if (change != null) call(() -> change.onCameraChange(now));
        }

        /** A tap at a point of the view: the topmost visible marker near it, else the map there. */
        void tap(float x, float y) {
            float reach = MARKER_TOUCH_DP * view.getResources().getDisplayMetrics().density;
            for (int i = shapes.size() - 1; i >= 0; i--) {
                Shape shape = shapes.get(i);
                if (!(shape.self instanceof com.google.android.gms.internal.maps.zzt) || !Boolean.TRUE.equals(shape.values.get("Visible"))) continue;
                Point at = toScreen((LatLng) shape.values.get("Position"));
                if (Math.hypot(at.x - x, at.y - y) > reach) continue;
                com.google.android.gms.maps.internal.zzar onMarker = (com.google.android.gms.maps.internal.zzar) values.get("OnMarkerClickListener");
                if (onMarker == null || !answer(() -> onMarker.zza((com.google.android.gms.internal.maps.zzt) shape.self))) {
                    // a map's own answer to a marker's click: its info window, and the camera on it
                    shape.values.put("InfoWindowShown", true);
                    camera = at((LatLng) shape.values.get("Position"), camera.zoom);
                    post(() -> {
                        cameraStarted(GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
                        cameraIdle();
                    });
                }
                return;
            }
            com.google.android.gms.maps.internal.zzaj onMap = (com.google.android.gms.maps.internal.zzaj) values.get("OnMapClickListener");
            LatLng point = fromScreen(x, y);
            if (onMap != null) call(() -> onMap.onMapClick(point));
        }

        int width() {
            return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        }

        int height() {
            return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        }

        /** Web Mercator pixels of a point at a zoom: the world is 256 dp wide at zoom 0. */
        private double[] world(LatLng p, float zoom) {
            double size = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
            double sin = Math.sin(Math.toRadians(p.latitude));
            return new double[] {(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
        }

        Point toScreen(LatLng p) {
            double[] centre = world(camera.target, camera.zoom), at = world(p, camera.zoom);
            return new Point((int) Math.round(at[0] - centre[0] + width() / 2.0), (int) Math.round(at[1] - centre[1] + height() / 2.0));
        }

        LatLng fromScreen(double x, double y) {
            double size = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
            double[] centre = world(camera.target, camera.zoom);
            double wx = centre[0] + x - width() / 2.0, wy = centre[1] + y - height() / 2.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
            return new LatLng(lat, wx / size * 360 - 180);
        }

        /** The camera that shows the bounds in a w x h view, padding pixels inside each edge. */
        CameraPosition fit(LatLngBounds bounds, int w, int h, int padding) {
            double[] sw = world(bounds.southwest, 0), ne = world(bounds.northeast, 0);
            double across = Math.max(ne[0] - sw[0], 1e-9), down = Math.max(sw[1] - ne[1], 1e-9);
            double zoom = Math.log(Math.min(Math.max(w - 2 * padding, 1) / across, Math.max(h - 2 * padding, 1) / down)) / Math.log(2);
            return at(bounds.getCenter(), (float) zoom);
        }

        private Object project(Object self, Method method, Object[] a) {
            switch (method.getName()) {
                case "toScreenLocation": return ObjectWrapper.wrap(toScreen((LatLng) a[0]));
                case "fromScreenLocation":
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return fromScreen(p.x, p.y);
                default:
                    LatLng nearLeft = fromScreen(0, height()), nearRight = fromScreen(width(), height());
                    LatLng farLeft = fromScreen(0, 0), farRight = fromScreen(width(), 0);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            }
        }

        /** A marker, circle, polygon, polyline or overlay: what its options and later calls set. */
        final class Shape extends Props {
            final Object self;

            Shape(Class<?> type, Object options) throws Exception {
                for (Method getter : options.getClass().getMethods()) {
                    String name = getter.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix == 0 || getter.getParameterCount() > 0 || Modifier.isStatic(getter.getModifiers()) || getter.getDeclaringClass() == Object.class) continue;
                    Object value = getter.invoke(options);
                    values.put(name.substring(prefix), value instanceof List ? new ArrayList<>((List<?>) value) : value);
                }
                self = proxy(type, this);
                shapes.add(this);
            }

            @Override
            public Object handle(Object proxy, Method method, Object[] a) throws Throwable {
                String name = method.getName();
                if (a.length == 1 && method.getParameterTypes()[0] == method.getDeclaringClass()) return proxy == a[0]; // equalsRemote
                if (a.length == 0 && name.startsWith("zz") && method.getReturnType() == int.class) return System.identityHashCode(proxy);
                switch (name) {
                    case "remove": shapes.remove(this); return null;
                    case "getId": return "s" + System.identityHashCode(proxy);
                    case "showInfoWindow": case "hideInfoWindow": values.put("InfoWindowShown", name.startsWith("show")); return null;
                    case "zze": values.put("Tag", a[0]); return null; // setTag
                    case "zzk": return values.get("Tag"); // getTag
                    default: return super.handle(proxy, method, a);
                }
            }
        }
    }

    /** A listener call across Play services' binder interfaces, which declare RemoteException. */
    interface Remote<T> {
        T run() throws Exception;
    }

    interface RemoteVoid {
        void run() throws Exception;
    }

    static <T> T answer(Remote<T> remote) {
        try {
            return remote.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void call(RemoteVoid remote) {
        answer(() -> {
            remote.run();
            return null;
        });
    }

    /** The map's view: draws nothing; a tap clicks, a drag scrolls the camera. */
    static final class Surface extends FrameLayout {
        private final MapState map;
        private float lastX, lastY;
        private boolean dragging;

        Surface(Context context, MapState map) {
            super(context);
            this.map = map;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = lastX - event.getX(), dy = lastY - event.getY();
                    if (!dragging && (Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                            || !Boolean.TRUE.equals(map.uiSettings.values.get("ScrollGesturesEnabled")))) return true;
                    map.camera = at(map.fromScreen(map.width() / 2f + dx, map.height() / 2f + dy), map.camera.zoom);
                    if (dragging) map.cameraMoving();
                    else map.cameraStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) map.cameraIdle();
                    else map.tap(event.getX(), event.getY());
                    return true;
                default:
                    return true;
            }
        }
    }
}
