/*
 * A LoadResult that holds no data and no message by default, or the data and message passed in.
 */
package unnamed;

public final class ApiEmpty extends LoadResult {

    public ApiEmpty() {
        super(null, null);
    }

    public ApiEmpty(Object data, String msg) {
        super(data, msg);
    }
}
