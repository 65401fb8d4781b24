/*
 * Immutable record of a tag, an attribute map, a ResponseBody2 called timing and a Metadata2
 * called extras, each assigned once.
 */
package unnamed;

import java.util.Map;

public final class ParsedEntry {
   public final String tag;
   public final Map attributes;
   public final ResponseBody2 timing;
   public final Metadata2 extras;

   public ParsedEntry(String tag, Map attributes, ResponseBody2 timing, Metadata2 extras) {
      this.tag = tag;
      this.attributes = attributes;
      this.timing = timing;
      this.extras = extras;
   }
}
