/*
 * Message base holding unknown fields, initially empty; subclasses create builders and merge from
 * input or other messages.
 */
package unnamed;

public abstract class AbstractMessage implements Cloneable, BuildableMessage {
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public abstract MessageBuilder newBuilderForType();

    public abstract AbstractMessage mergeFrom(MessageInput input, ExtensionLookup extensionRegistry);

    public abstract AbstractMessage mergeFromMessage(MergeableMessage other);
}
