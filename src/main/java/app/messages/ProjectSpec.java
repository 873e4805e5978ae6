/*
 * Describes a project: enabled flag, name, version and untyped entry list.
 */
package app.messages;

import java.util.List;

public interface ProjectSpec {
    boolean isEnabled();

    String getName();

    String getVersion();

    List getEntries();
}
