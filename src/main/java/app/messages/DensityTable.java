/*
 * Builds density lookup tables in a static initializer and flattens a resource table into a stream
 * of entry keys. Streaming walks three nested levels of lists and emits one ResourceEntryKey per
 * leaf item, keeping list order.
 */
package app.messages;

import java.util.List;
import java.util.stream.Stream;

/** Screen density lookup tables and streaming of resource entries. */
public final class DensityTable {
    static {
        // Builds a cache whose values come from LanguageLoader, which reduces a language tag to
        // its language code.
        CacheFactory.newBuilder().build(new LanguageLoader());

        // Maps each density qualifier string to its ScreenDensity constant; the string "default"
        // maps to DENSITY_UNSPECIFIED.
        ImmutableLookup.builder()
                .put("nodpi", ScreenDensity.NODPI)
                .put("default", ScreenDensity.DENSITY_UNSPECIFIED)
                .put("ldpi", ScreenDensity.LDPI)
                .put("mdpi", ScreenDensity.MDPI)
                .put("tvdpi", ScreenDensity.TVDPI)
                .put("hdpi", ScreenDensity.HDPI)
                .put("xhdpi", ScreenDensity.XHDPI)
                .put("xxhdpi", ScreenDensity.XXHDPI)
                .put("xxxhdpi", ScreenDensity.XXXHDPI)
                .build();

        // Maps each density to its dots-per-inch number, e.g. MDPI to 160 and XXHDPI to 480, with
        // DENSITY_UNSPECIFIED mapped to 0.
        ImmutableMapping.builder()
                .put(ScreenDensity.NODPI, 65535)
                .put(ScreenDensity.DENSITY_UNSPECIFIED, 0)
                .put(ScreenDensity.LDPI, 120)
                .put(ScreenDensity.MDPI, 160)
                .put(ScreenDensity.TVDPI, 213)
                .put(ScreenDensity.HDPI, 240)
                .put(ScreenDensity.XHDPI, 320)
                .put(ScreenDensity.XXHDPI, 480)
                .put(ScreenDensity.XXXHDPI, 640)
                .build();
    }

    /** Streams {@link ResourceEntryKey} instances from the given {@code table}. */
    public static Stream streamEntries(Group2 table) {
        Stream.Builder streamBuilder = Stream.builder();

        // Walks routes, then their types, then the types' items; a route or type with no items
        // adds nothing, so an empty table yields an empty stream.
        for (Route2 route : (List<Route2>) table.getEntries()) {
            for (Record2 type : (List<Record2>) route.getItems()) {
                for (Record item : (List<Record>) type.getItemsList()) {
                    // Each key carries all three levels, so the same item under two routes gives
                    // two distinct keys.
                    streamBuilder.add(ResourceEntryKey.of(route, type, item));
                }
            }
        }

        return streamBuilder.build();
    }
}
