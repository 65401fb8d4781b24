/*
 * Zero-argument callable that packs many small, unrelated actions into one class. A mode byte
 * fixed at construction picks the action, and a single target object is the subject. invoke
 * switches on the mode and casts the target to the type that branch expects. Each branch then
 * either returns a computed value or performs a side effect and returns the shared unit value.
 * Examples include opening an in-memory database, building a SQLite open helper, fetching the
 * notification and input-method system services, cancelling tasks or scopes, invalidating layout
 * state and sending view-model events.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService;
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService;
import com.google.firebase.firestore.pipeline.DocumentsSource;
import com.ironsource.Mb;

import java.io.File;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;

public final class DispatchCallable implements FloatSupplier {
    /**
     * Selects the branch invoke runs; any value without its own case falls to the default branch.
     */
    public final byte mode;
    /**
     * Untyped on purpose: each branch casts it, so a mode paired with the wrong kind of target
     * throws ClassCastException.
     */
    public final Object target;

    public DispatchCallable(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override // unnamed.FloatSupplier
    public final Object invoke() {
        byte b = this.mode;
        boolean open = false;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj = this.target;
        switch (b) {
            case 0:
                return ConnectPlan.b((Handshake) obj);
            case 1:
                // ":memory:" is the SQLite name for a database held only in memory.
                return ((ValueHolder) obj).open(":memory:");
            case 2:
                ((ConsentActivity) obj).complete();
                return unit;
            case 3:
                return ((LazyValueSource) obj).compute();
            case 4:
                MatchType2 matchType2 = (MatchType2) obj;
                // Wraps the target in a new entry with an offset of zero.
                return new OffsetEntry(matchType2, 0.0f);
            case 5:
                ((ClosableResource) obj).close();
                return unit;
            case 6:
                ((CompletableJob) obj).complete();
                return unit;
            case 7:
                return DocumentsSource.a((DocumentsSource) obj);
            case 8:
                return ((FileSourceHolder) obj).getSource();
            case 9:
                DensityScope densityScope = ((ExoState) obj).getScope();
                LocalKey densityKey = LocalValues.density;
                // Converts the fixed value 400 to pixels through the target's density scope.
                return densityScope.toPixels(400.0f);
            // Case 10, FilterDatabase_Impl's DAO, is its filterDao.
            case 11:
                ((FocusModifier) obj).requestUpdate();
                return unit;
            case 12:
                OpenHelperConfig config = (OpenHelperConfig) obj;
                OpenHelperCallback callback = config.callback;
                Context context = config.context;
                // A null name, or a false useNoBackupDirectory flag, passes the name through
                // unchanged. Otherwise the name becomes an absolute path under
                // getNoBackupFilesDir(); for example, "a.db" resolves to "a.db" inside that
                // directory.
                String str = config.name;
                // Named databases may be placed in the no-backup directory
                SQLiteOpenHelper helper = (str == null || !config.useNoBackupDirectory) ? new DatabaseOpenHelper(context, str, new ReferenceHolder((byte) 7), callback) : new DatabaseOpenHelper(context, new File(context.getNoBackupFilesDir(), str).getAbsolutePath(), new ReferenceHolder((byte) 7), callback);
                // Write-ahead logging follows the config flag and is applied before the helper is
                // handed out.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            case 13:
                HistoricalMatchSyncService historicalService = (HistoricalMatchSyncService) obj;
                int historicalFlags = HistoricalMatchSyncService.DEFAULT_FLAGS;
                // "notification" is the Context.NOTIFICATION_SERVICE name; getClass() rejects a
                // null service before the cast.
                Object systemService = historicalService.getSystemService("notification");
                systemService.getClass();
                return (NotificationManager) systemService;
            case 14:
                return Http2Connection.F((Http2Connection) obj);
            case 15:
                return AnimationRunner.forContext(((CoroutineScope) obj).getCoroutineContext());
            case 16:
                // Looks up the input method manager through the wrapped view's Context; this
                // branch and the next differ only in the holder type.
                Object systemService2 = ((View) ((ViewOwner) obj).view).getContext().getSystemService("input_method");
                systemService2.getClass();
                return (InputMethodManager) systemService2;
            case 17:
                Object systemService3 = ((View) ((MultiRoleHolder) obj).view).getContext().getSystemService("input_method");
                systemService3.getClass();
                return (InputMethodManager) systemService3;
            case 18:
                TransactionHost transactionHost = ((CounterHolder) obj).transactionHost;
                // Yields true unless the host is in compatibility mode and is not open internally.
                if (!transactionHost.inCompatibilityMode() || transactionHost.isOpenInternal$room_runtime()) {
                    open = true;
                }
                return Boolean.valueOf(open);
            case 19:
                Object declarationSource = ((DeclarationHolder) obj).source;
                // Only a JavaDeclarationSource can supply a Java declaration; any other source, or
                // null, makes the branch return null.
                JavaDeclarationSource javaSource = declarationSource instanceof JavaDeclarationSource ? (JavaDeclarationSource) declarationSource : null;
                if (javaSource != null) {
                    return javaSource.findJavaDeclaration();
                }
                return null;
            case 20:
                NodeState nodeState = ((FocusNode) obj).nodeState;
                // The layout state is always marked invalid; the measure state is marked invalid
                // only when it exists.
                nodeState.layoutState.invalidated = true;
                MeasureState measureState = nodeState.measureState;
                if (measureState != null) {
                    measureState.invalidated = true;
                    return unit;
                }
                return unit;
            case 21:
                PendingActionState actionState = (PendingActionState) obj;
                // The pending task is cancelled only while the action is unhandled, and a null
                // task is skipped.
                if (!((Boolean) actionState.handled.getValue()).booleanValue()) {
                    CancellableTask task = actionState.pendingTask;
                    if (task != null) {
                        task.cancel();
                    }
                }
                return unit;
            case 22:
                return ((MeasuredLayoutItem) ((LayoutStateStore) obj).itemState.getValue()).result;
            case 23:
                ScopeHandle scope = ((ScopeOwner) obj).scope;
                // A null scope means there is nothing to cancel.
                if (scope != null) {
                    ScopeUtils.cancel(scope);
                    return unit;
                }
                return unit;
            case 24:
                // The second argument false creates a basic connection for the view, not a full
                // editor.
                return new BaseInputConnection(((InputTarget) obj).view, false);
            case 25:
                ValueStore store = (ValueStore) ((StoreInstallEffect) obj).holder.value;
                // A disposed store is left untouched. Entering twice reports an illegal state, and
                // the flag is set only after enter() so that a second install is caught.
                if (!store.disposed) {
                    if (store.inComposition) {
                        ErrorHelper.illegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.inComposition = true;
                    return unit;
                }
                return unit;
            case 26:
                MatchPacksViewModel matchPacksViewModel = (MatchPacksViewModel) obj;
                // Sends two events in order: open the "market" tab, then SimpleEvent 19.
                matchPacksViewModel.handleEvent(new OpenTabEvent("market"));
                matchPacksViewModel.handleEvent(new SimpleEvent((byte) 19));
                return unit;
            case 27:
                ObserverState observerState = (ObserverState) obj;
                Object offset = null;
                IntValueHolder contentSize = observerState.contentSize;
                // An offset exists only when the content is larger than the viewport. It is
                // getOffset() plus the content size; for example, an offset of 10 with content 300
                // gives 310.0. Otherwise the branch returns null.
                if (contentSize.intValue() > observerState.viewportSize.intValue()) {
                    ((ScrollConfig) observerState.config.getValue()).getClass();
                    int h = contentSize.intValue();
                    offset = (float) (observerState.getOffset() + h);
                }
                return offset;
            case 28:
                MatchSyncService matchSyncService = (MatchSyncService) obj;
                int matchFlags = MatchSyncService.REQUEST_CODE;
                Object systemService4 = matchSyncService.getSystemService("notification");
                systemService4.getClass();
                return (NotificationManager) systemService4;
            default:
                // Modes without their own case land here, and the target must then be an Mb.
                return Mb.O0((Mb) obj);
        }
    }
}
