/*
 * Protobuf-lite builder built from a given message instance, adding nothing to the library
 * builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoBuilder
    extends GeneratedMessageLite.Builder implements
        MessageLiteOrBuilder {
  public ProtoBuilder(GeneratedMessageLite lite) {
    super(lite);
  }
}
