/*
 * Holds one shared SourceStub instance, used as a default declaration source.
 */
package unnamed;

public interface Defaults {
    public static final SourceStub defaultValue = new SourceStub((byte) 5);
}
