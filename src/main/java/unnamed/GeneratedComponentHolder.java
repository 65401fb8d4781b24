package unnamed;

/**
 * Implemented by the Hilt_ activity bases: hands out the component that their dependencies come
 * from.
 */
public interface GeneratedComponentHolder {
    Object generatedComponent();
}
