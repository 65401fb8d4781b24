/*
 * Supplies a version split into major, minor and patch integers.
 */
package unnamed;

public interface VersionProvider2 {
    int getVersionMajor();

    int getVersionMinor();

    int getVersionPatch();
}
