/*
 * Holds a class logger and fields for a file, its manifest info and a resources object, all
 * starting unset.
 */
package app.messages;

import java.io.File;
import java.util.logging.Logger;

public final class ResourceLoader {
    private static final Logger LOGGER = Logger.getLogger(ResourceLoader.class.getName());

    private File file = null;
    private ManifestInfo manifest = null;
    public ImmutableCollectors resources;
}
