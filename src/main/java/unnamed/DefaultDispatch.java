/*
 * A shared d72 instance built with (0, 1, 1). Its d method reads item 0 of operationContext as an
 * eg2 and passes it to b on the cr4 held in evalFrame.f.
 */
package unnamed;

public final class DefaultDispatch extends d72 {
    public static final DefaultDispatch DEFAULT = new DefaultDispatch(0, 1, 1);

    @Override
    public final void d(uy operationContext, yq executionState, ur6 runtimeHooks, y06 evalFrame, n65 operationListener) {
        eg2 function = (eg2) operationContext.h(0);
        ((cr4) evalFrame.f).b(function);
    }

    public DefaultDispatch(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
