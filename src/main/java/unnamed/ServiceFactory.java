/*
 * Creates a new service on every get() call, chosen by kind: 0 builds a ConfigService, 1 a
 * CacheService, and any other value a SessionManager. Each one is built from the holder's client
 * plus a value taken from the slot.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ServiceFactory implements ServiceProvider2 {

    public final ProviderHolder field;

    public final ProviderSlot name;

    public final byte kind;

    public ServiceFactory(ProviderHolder providerHolder, ProviderSlot provider, byte kind) {

        this.kind = kind;
        this.field = providerHolder;
        this.name = provider;
    }

    @Override
    public final Object get() {

        final byte kind = this.kind;

        final ProviderHolder name = this.field;

        final ProviderSlot field = this.name;

        switch (kind) {

            case 0:

                return new ConfigService(name.client(), ((ConfigProvider) field).get());

            case 1:

                return new CacheService(name.client(), (CacheStore) field.get());

            default:

                return new SessionManager((Context) field.get(), new HashSet<>(), name.client());
        }
    }

    /**
     * Sets kind 2, so get() always takes the default branch and builds a SessionManager with an
     * empty HashSet.
     */
    public ServiceFactory(ContextProviderSlot provider, ProviderHolder providerHolder) {

        this.kind = 2;
        this.name = provider;
        this.field = providerHolder;
    }
}
