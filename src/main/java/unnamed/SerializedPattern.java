package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

/** Serialized form of a {@link Pattern}, resolved back into a {@link RegexWrapper}. */
public final class SerializedPattern implements Serializable {
    private static final long serialVersionUID = 0L;

  public final String pattern;
  public final int flags;

  public SerializedPattern(String pattern, int flags) {
    this.pattern = pattern;
    this.flags = flags;
  }

  /**
   * Deserialization returns a RegexWrapper compiled from the stored pattern and flags. An invalid
   * pattern throws when the object is read.
   */
  private final Object readResolve() {
    return new RegexWrapper(Objects.requireNonNull(Pattern.compile(this.pattern, this.flags)));
  }
}
