/*
 * Immutable pairing of a name with an EntryValue, both set once.
 */
package unnamed;

public final class NamedValue {
   public final EntryValue value;
   public final String name;

   public NamedValue(String name, EntryValue value) {
      this.value = value;
      this.name = name;
   }
}
