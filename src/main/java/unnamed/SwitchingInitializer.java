/*
 * A no-argument supplier whose kind, fixed at construction, picks one of many unrelated values to
 * produce on invoke(). The values include random numbers and UUIDs, shared service instances, an
 * HTTP client, a main-thread frame dispatcher, and constant tags. Kinds 5 to 9 report a missing
 * composition local instead of returning. Kinds 15 to 17 and 23, and any kind outside 0 to 24,
 * return the shared UnitResult.INSTANCE, while kind 24 returns null.
 */
package unnamed;

import android.os.Looper;
import android.view.Choreographer;

import com.veldelix.analizmakinesi.Application;
import com.google.firebase.ai.type.AudioTranscriptionConfig;
import com.google.firebase.firestore.FirebaseFirestore;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;

import java.util.UUID;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.android.AndroidDns;

public final class SwitchingInitializer implements FloatSupplier {
    public final byte kind;

    public SwitchingInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Read once up front because several branches return it.
        UnitResult unit = UnitResult.INSTANCE;
        switch (kind) {
            case 0:
                return AccelerometerRepository.a();
            case 1:
                // Adding 65536 to a draw below 2147418112 gives at most 2147483647, which is
                // Integer.MAX_VALUE, so the sum cannot overflow. A non-negative draw never yields
                // less than 65536.
                return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 2:
                return UUID.randomUUID().toString();
            case 3:
                return 1;
            case 4:
                return FirebaseFirestore.getInstance();
            case 5:
                // Kinds 5 to 9 report the named local as missing and then throw, so invoke() never
                // returns for them.
                CompositionErrors.reportMissingLocal("LocalConfiguration");
                throw null;
            case 6:
                CompositionErrors.reportMissingLocal("LocalContext");
                throw null;
            case 7:
                CompositionErrors.reportMissingLocal("LocalImageVectorCache");
                throw null;
            case 8:
                CompositionErrors.reportMissingLocal("LocalResourceIdCache");
                throw null;
            case 9:
                CompositionErrors.reportMissingLocal("LocalView");
                throw null;
            case 10:
                // Kinds 10 and 13 return the UUID object itself, whereas kind 2 returns its string
                // form.
                return UUID.randomUUID();
            case 11:
                return AndroidDns.a();
            case 12:
                return "DEFAULT_TEST_TAG";
            case 13:
                return UUID.randomUUID();
            case 14:
                // On the main thread the current Choreographer is used directly. On any other
                // thread the code blocks on the main dispatcher and gets it through
                // ChoreographerLookup. The dispatcher is built with a handler for the main looper.
                UiFrameDispatcher dispatcher = new UiFrameDispatcher(Looper.myLooper() == Looper.getMainLooper() ? Choreographer.getInstance() : (Choreographer) BuildersKt.runBlocking(Dispatchers.getMain(), new ChoreographerLookup(2, null, (byte) 0)), MainHandlers.create(Looper.getMainLooper()));
                // The result is the dispatcher combined with its own frame clock, so a single
                // value carries both.
                return dispatcher.plus(dispatcher.frameClock);
            case 15:
            case 16:
            case 17:
                return unit;
            case 18:
                return AppForegroundDurationObserver.a();
            case 19:
                return AppForegroundDurationObserver.b();
            case 20:
                int state = Application.state;
                // Builds a new OkHttpClient with AppInterceptor added as an application
                // interceptor on every invoke().
                return new OkHttpClient.Builder().addInterceptor(new AppInterceptor()).build();
            case 21:
                return AudioTranscriptionConfig.Internal.a();
            case 22:
                // The constant is packed again and wrapped in a new PackedValueHolder on each
                // call.
                return new PackedValueHolder(PackedValues.pack(1308617531));
            case 23:
                return unit;
            case 24:
                return null;
            default:
                return unit;
        }
    }
}
