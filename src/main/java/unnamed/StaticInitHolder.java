/*
 * Loading this class runs StartupHook.run() once from its static initializer.
 */
package unnamed;

public final class StaticInitHolder implements Registrable {
    static {
        StartupHook.run();
    }
}
