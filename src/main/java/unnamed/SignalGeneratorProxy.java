/*
 * Client-side Binder proxy for the remote signal generator interface. Each method writes its
 * arguments into a Parcel from obtainData(), in a fixed order the remote side must read back the
 * same way. It then transacts with a fixed code for that method.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxyBase implements SignalGeneratorApi {
    public SignalGeneratorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }

    @Override // unnamed.SignalGeneratorApi
    public final void generateSignals(WrappedObject wrappedObject, SignalRequest signalRequest, SignalCallback signalCallback) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrappedObject);
        ParcelHelper.writeParcelable(data, signalRequest);
        ParcelHelper.writeInterface(data, signalCallback);
        // Code 1; nothing is read back to the caller.
        transactVoid(data, 1);
    }

    @Override // unnamed.SignalGeneratorApi
    public final void notifyEvent(WrappedObject wrappedObject) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrappedObject);
        // Code 8 carries only the wrapped object.
        transactVoid(data, 8);
    }

    @Override // unnamed.SignalGeneratorApi
    public final WrappedObject requestSignals(WrappedObject first, WrappedObject second, String str, WrappedObject third) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, first);
        ParcelHelper.writeInterface(data, second);
        // The string sits between the second and third interfaces, and this order is part of the
        // wire contract.
        data.writeString(str);
        ParcelHelper.writeInterface(data, third);
        // Code 11 returns a reply, and a wrapped object is read from it.
        return WrapperReader.readWrapper(transact(data, 11));
    }
}
