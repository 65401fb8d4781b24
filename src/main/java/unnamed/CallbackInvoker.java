/*
 * Wraps an i97 so that calling invoke runs c() when type is 0 and onCancel() for any other type,
 * and then returns zo7.a.
 */
package unnamed;

public final class CallbackInvoker implements eg2 {

    public final byte type;
    public final i97 callbacks;

    public CallbackInvoker(i97 callbacks, byte b) {
        this.type = b;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        zo7 unit = zo7.a;
        i97 callbacks = this.callbacks;
        switch (b) {
            case 0:
                callbacks.c();
                break;
            default:
                callbacks.onCancel();
                break;
        }
        return unit;
    }
}
