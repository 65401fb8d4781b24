/*
 * Mutable holder for a name and a growable entries list, which starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedEntryList {

    public String name;
    public final ArrayList entries = new ArrayList();

}
