/*
 * Defers a FirebaseRemoteConfig read behind Callable. Tag 0 returns
 * FirebaseRemoteConfig.j(remoteConfig), and any other tag returns getInfo().
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final byte type;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCallable(FirebaseRemoteConfig firebaseRemoteConfig, byte b) {
        this.type = b;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final Object call() {
        byte b = this.type;
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        // Only 0 is matched explicitly, so every other byte value falls through to getInfo().
        switch (b) {
            case 0:
                return FirebaseRemoteConfig.j(firebaseRemoteConfig);
            default:
                return firebaseRemoteConfig.getInfo();
        }
    }
}
