/*
 * Bundles many small, unrelated helpers into one class, each picked by the kind byte set at
 * construction and backed by two untyped slots, primary and secondary. Each constructor fills the
 * slots for one role, and the methods for that role cast the slots back to the types they need.
 * The roles include an emoji-aware text field helper, parent-first fragment lifecycle dispatch,
 * decoding annotation argument constants against a module, a work dependency query, a file lock
 * used while opening a database connection, a JSON response converter, per-class serializer
 * caches, executor-posting callbacks, and gradient color arrays. The slots are shared mutable
 * state, so a method only works on an instance built by the matching constructor; any other
 * pairing fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.Choreographer;
import android.widget.EditText;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.WorkDatabase_Impl;

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.ResponseBody;

public class FlowSource implements t96, LogInCallback, pm6, jb5, w61, tc0, lc1, ev5, ev0, sy0, rk0 {
    /**
     * Role tag chosen by the constructor and fixed for the life of the object; toString switches
     * on it, and constructors that take no kind hard-code one, for example 19 for a lock file and
     * 26 for a gradient.
     */
    public final byte kind;
    /**
     * First slot; its type depends on the role, such as a lock path string, a delegate listener, a
     * Gson instance or an array of gradient colors.
     */
    public Object primary;
    /**
     * Second slot; for some roles it is filled lazily and cleared again, such as the lock
     * FileChannel or the pending argument map.
     */
    public Object secondary;

    /**
     * Kind 18 attaches a qq1 watcher and the shared editable factory to the field; every other
     * kind only stores the field with an i86 wrapper.
     */
    public FlowSource(EditText editText, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                {
                    this.primary = editText;
                    qq1 watcher = new qq1(editText);
                    secondary = watcher;
                    // The watcher is kept in secondary so setEmojiEnabled can reach it later
                    // through a wrapper.
                    editText.addTextChangedListener(watcher);
                    // Double-checked lazy setup of one process-wide factory in dq1.b; the second
                    // null check inside the lock stops two racing threads from each publishing
                    // their own factory.
                    if (dq1.b == null) {
                        Object lock = dq1.a;
                        synchronized (lock) {
                            if (dq1.b == null) {
                                dq1 factory = new dq1();
                                try {
                                    // Passing false for initialize loads the class without running
                                    // its static initializers; if the lookup fails, the Throwable
                                    // is swallowed and the factory is still published.
                                    dq1.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                            dq1.class.getClassLoader());
                                } catch (Throwable e) {
                                    // the watcher class is optional
                                }
                                // Publishing happens only after the class lookup, and only while
                                // holding dq1.a.
                                dq1.b = factory;
                            }
                        }
                    }
                    // Every field built with kind 18 receives the same factory instance.
                    editText.setEditableFactory(dq1.b);
                    return;
                }
            default:
                this.primary = editText;
                secondary = new i86(editText);
                return;
        }
    }

    // buildMatchPrompt, the AI analysis's prompt, is MatchPromptBuilder.buildMatchPrompt (MatchPromptBuilder.java).

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.secondary;
        Context context = fragmentManager.t.b;
        androidx.fragment.app.Fragment parent = fragmentManager.v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchMultiWindowModeChanged(true);
        }
        // A CopyOnWriteArrayList iterator works on a snapshot, so listeners added or removed
        // during dispatch do not disturb it; only the first entry is examined, and a null entry
        // throws NullPointerException.
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Same parent-first order as the multi-window dispatch, applied to picture-in-picture changes.
     */
    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchPictureInPictureModeChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Parent-first hidden-state dispatch; primary must hold the list created by the
     * fragment-manager constructor.
     */
    public void dispatchHiddenChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchHiddenChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Parent-first dispatch for a change in a parent's hidden state.
     */
    public void dispatchParentHiddenChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchParentHiddenChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Parent-first dispatch for primary navigation changes.
     */
    public void dispatchPrimaryNavigationChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchPrimaryNavigationChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Parent-first dispatch for menu visibility, in the same shape as the multi-window method.
     */
    public void dispatchMenuVisibilityChanged(boolean recursive) {
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.secondary;
        Context context = fragmentManager.t.b;
        androidx.fragment.app.Fragment parent = fragmentManager.v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchMenuVisibilityChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Parent-first dispatch for options menu changes.
     */
    public void dispatchOptionsMenuChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchOptionsMenuChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the started state; every method in this group reads the parent from
     * the manager's v field.
     */
    public void dispatchStartedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchStartedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the resumed state.
     */
    public void dispatchResumedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchResumedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the paused state.
     */
    public void dispatchPausedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchPausedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the stopped state.
     */
    public void dispatchStoppedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchStoppedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the destroyed state.
     */
    public void dispatchDestroyedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchDestroyedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Lifecycle dispatch for the created state.
     */
    public void dispatchCreatedChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchCreatedChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Checks that a decoded constant fits the parameter type it is bound to, picking the rule from
     * the argument's value kind: kind 10 checks the expected type's classifier, kind 13 checks
     * arrays element by element, and every other kind compares the value's type from
     * value.a(module) with the expected type using i83.e.
     */
    public boolean isValueCompatible(fv0 value, gq3 expectedType, up5 argument) {
        fm4 module = (fm4) this.primary;
        tp5 valueType = argument.c;
        int index;
        if (valueType == null) {
            index = -1;
        } else {
            // A null value kind maps to -1, which takes the generic type-comparison branch.
            index = tn.$SwitchMap$unnamed$tp5[valueType.ordinal()];
        }
        if (index != 10) {
            if (index != 13) {
                return i83.e(value.a(module), expectedType);
            }
            if (value instanceof hs) {
                List list = (List) ((hs) value).a;
                // Array values must have exactly as many elements as the argument proto has
                // entries in k; for example, three decoded elements against two proto entries skip
                // this block.
                if (list.size() == argument.k.size()) {
                    // The element type comes from the module's b().g() lookup on the expected
                    // type; null means that type has no element type, so the value is rejected.
                    gq3 elementType = module.b().g(expectedType);
                    if (elementType == null) return false;
                    Collection values = (Collection) list;
                    // Builds the index range 0 to size-1 with step 1; an empty list gives 0 to -1,
                    // which is empty and counts as compatible.
                    r53 indices = new t53(0, values.size() - 1, 1);
                    if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    s53 iterator = indices.iterator();
                    while (iterator.c) {
                        int nextInt = iterator.nextInt();
                        fv0 element = (fv0) list.get(nextInt);
                        up5 elementArgument = (up5) argument.k.get(nextInt);
                        // Recurses with each element and its own proto entry, so nested arrays are
                        // checked to any depth; the first mismatch returns false.
                        if (!isValueCompatible(element, elementType, elementArgument)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            e54.h(value, "Deserialized ArrayValue should have the same number of elements as the original array value: ");
            return false;
        }
        // Class-literal branch: a classifier that is not a cm4 is accepted, and a cm4 is accepted
        // only when lo3.b matches it against wv6.Q.
        cj0 classifier = expectedType.K().x();
        cm4 classDescriptor = classifier instanceof cm4 ? (cm4) classifier : null;
        if (classDescriptor == null) return true;
        ts4 name = lo3.e;
        if (lo3.b(classDescriptor, wv6.Q)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, in cursor
     * order.
     */
    public ArrayList queryDependentWorkIds(String id) {
        y76 db = (WorkDatabase_Impl) this.primary;
        e86 query = e86.b(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id binds SQL NULL, and prerequisite_id = NULL is never true in SQL, so the result
        // is an empty list.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Blocking check made before running a synchronous query on the database.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            // Presizes the list to the row count; each row adds column 0, the only selected
            // column.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and query.m() runs even if reading a row throws, so neither is
            // left open.
            cursor.close();
            query.m();
        }
    }

    /**
     * Wrapping is idempotent: NumberKeyListener and iq1 instances come back unchanged and null
     * stays null, so calling this twice never nests iq1 wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof iq1) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new iq1(listener);
        }
        return listener;
    }

    /**
     * Builds a cold flow from a y0 producer carrying this, the delay and the package name; it does
     * nothing until collected.
     */
    public Flow createDebouncedFlow(long initialDelay, String packageName) {
        Flow flow = FlowKt.flow(new y0(this, initialDelay, packageName, null, (byte) 1));
        // Upstream errors are handed to bl2 instead of reaching the collector as exceptions.
        Flow catchFlow = FlowKt.catch_(flow, new bl2(this, null, (byte) 0));
        // flowOn moves everything above it, including the catch handler, onto the IO dispatcher,
        // while the collector keeps its own context.
        Flow flowOn = FlowKt.flowOn(catchFlow, Dispatchers.getIO());
        // Values closer than 100 ms apart collapse to the latest; for example, emissions at 0 ms
        // and 50 ms deliver only the second, once 100 ms pass with nothing newer.
        return FlowKt.debounce(flowOn, 100L);
    }

    /** Creates the lock file if needed and takes an exclusive lock on it. */
    public void lockFile() throws IOException {
        String path = (String) this.primary;
        // Acts only when no channel is held, so calling again while the lock is held does nothing.
        if (((FileChannel) this.secondary) == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // Creates any missing parent directories first; the file stream below cannot
                    // create them.
                    parentFile.mkdirs();
                }
                // FileOutputStream creates the file, or truncates it if it exists.
                FileChannel channel = new FileOutputStream(file).getChannel();
                // The channel is stored before locking, so the catch block can close it if lock()
                // throws.
                this.secondary = channel;
                if (channel != null) {
                    // FileChannel.lock blocks until an exclusive lock on the whole file is
                    // granted; the lock belongs to the process, not the thread.
                    channel.lock();
                }
            } catch (Throwable e) {
                // On failure, the channel is closed and the slot is reset to null, so a later call
                // can try again from scratch.
                FileChannel fileChannel = (FileChannel) this.secondary;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.secondary = null;
                e54.n(s10.k("Unable to lock file: '", path, "'."), e);
            }
        }
    }

    /**
     * Both outcomes are posted to the executor in secondary, so the a79 callback runs on that
     * executor rather than the caller's thread.
     */
    public void onFontRequestResult(tb2 result) {
        final ki executor = (ki) this.secondary;
        final a79 callback = (a79) this.primary;
        final int type = result.b;
        // Result code 0 carries a typeface, which is delivered through lkb; any other code is
        // passed on to w3 with the same callback.
        if (type == 0) {
            final Typeface typeface = result.a;
            executor.execute(new lkb(callback, typeface, (byte) 2));
            return;
        }
        executor.execute(new w3((byte) 1, type, callback));
    }

    /**
     * Turns one serialized constant into its value wrapper, switching on the proto's value kind; a
     * null kind maps to -1 and reaches the default branch, which throws.
     */
    public fv0 createConstantValue(gq3 type, up5 proto, ws4 resolver) {
        // When e72.U.e says the m flags are set, integer kinds produce xn7 instead of the plain
        // signed wrapper.
        boolean booleanValue = e72.U.e(proto.m);
        tp5 valueType = proto.c;
        switch (valueType == null ? -1 : tn.$SwitchMap$unnamed$tp5[valueType.ordinal()]) {
            case 1:
                {
                    // Integer kinds share the long field d and are narrowed by casts, so
                    // out-of-range values wrap; for example, d = 300 as a byte gives 44, since 300
                    // - 256 = 44.
                    byte b = (byte) (int) proto.d;
                    if (booleanValue) {
                        return new xn7(b);
                    }
                    return new va0(b);
                }
            case 2:
                {
                    Character character = (char) (int) proto.d;
                    return new wg0(character);
                }
            case 3:
                {
                    short s = (short) (int) proto.d;
                    return booleanValue ? new xn7(s) : new rp6(s);
                }
            case 4:
                {
                    int i = (int) proto.d;
                    return booleanValue ? new xn7(i) : new z53(i);
                }
            case 5:
                {
                    // Long values are used without narrowing.
                    long j = proto.d;
                    return booleanValue ? new xn7(j) : new j64(j);
                }
            case 6:
                {
                    // Float and double read their own fields, e and f, not d.
                    float f = proto.e;
                    return new b50(f);
                }
            case 7:
                {
                    double d = proto.f;
                    return new b50(d);
                }
            case 8:
                {
                    // Any nonzero d counts as true, so 2 also decodes to true.
                    Boolean flag = proto.d != 0L;
                    return new b50(flag);
                }
            case 9:
                {
                    // g is an index into the name resolver's string table, not the text itself.
                    String string = resolver.getString(proto.g);
                    return new gy6(string);
                }
            case 10:
                {
                    mi0 classId = kqc.b0(resolver, proto.h);
                    // l is the array dimension count for the class literal; 0 means a plain class
                    // reference.
                    int arrayDimensions = proto.l;
                    return new wi3(classId, arrayDimensions);
                }
            case 11:
                {
                    mi0 enumClassId = kqc.b0(resolver, proto.h);
                    ts4 enumEntryName = ts4.d(resolver.getString(proto.i));
                    return new lt1(enumClassId, enumEntryName);
                }
            case 12:
                {
                    xp5 annotationProto = proto.j;
                    // Nested annotations recurse through createAnnotationDescriptor with the same
                    // resolver.
                    sn annotationDescriptor = createAnnotationDescriptor(annotationProto, resolver);
                    return new bo((Object) annotationDescriptor);
                }
            case 13:
                {
                    Iterable values = proto.k;
                    // Presizes the result list from the element protos.
                    int j0 = mn0.j0(values, 10);
                    ArrayList arrayList = new ArrayList<>(j0);
                    for (up5 elementProto : (Iterable<up5>) values) {
                        // Each element is built against the module's type from b().e(), not
                        // against an element type of the expected type; the expected type is
                        // attached to the whole array in cm7.
                        oq6 anyType = ((fm4) this.primary).b().e();
                        arrayList.add(createConstantValue(anyType, elementProto, resolver));
                    }
                    return new cm7(arrayList, type);
                }
            default:
                throw new IllegalStateException(("Unsupported annotation argument type: " + proto.c + " (expected " + type + ")").toString());
        }
    }

    /**
     * Creates the map on first use; IdentityHashMap compares keys by reference, so two equal but
     * distinct du keys stay separate entries.
     */
    public void putArgumentValue(du key, Object value) {
        IdentityHashMap values = (IdentityHashMap) this.secondary;
        if (values == null) {
            values = new IdentityHashMap<>(1);
            this.secondary = values;
        }
        values.put(key, value);
    }

    /**
     * Reaches the qq1 watcher through wrapper.b, which must be a kind-18 instance; the method does
     * nothing when the requested state matches the current one.
     */
    public void setEmojiEnabled(boolean enabled) {
        i86 wrapper = (i86) this.secondary;
        qq1 watcher = (qq1) ((FlowSource) wrapper.b).secondary;
        if (watcher.c != enabled) {
            // An init callback is still registered, and it is unregistered on every state change
            // before the flag flips.
            if (watcher.b != null) {
                yp1 emojiCompat = yp1.a();
                pq1 callback = watcher.b;
                emojiCompat.getClass();
                kw9.y(callback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.a;
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    emojiCompat.b.remove(callback);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }
            watcher.c = enabled;
            if (enabled) {
                // Enabling runs qq1.a on the watched text with the current result of yp1.a().c().
                qq1.a(watcher.a, yp1.a().c());
            }
        }
    }

    /**
     * Descriptor visitor: cp5, qp5 and ci0 descriptors are all built by m, and the other visit
     * methods return null.
     */
    @Override
    public Object a(cp5 descriptor, Object data) {
        return m(descriptor, data);
    }

    @Override
    public Object b(gt7 descriptor, Object data) {
        return null;
    }

    /**
     * Header events are forwarded unchanged to the rk0 delegate in primary, like l and n.
     */
    @Override
    public void c(sj4 headers) {
        ((rk0) this.primary).c(headers);
    }

    /**
     * Reads exactly one JSON value from the response body with the stored TypeAdapter.
     */
    @Override
    public Object convert(Object value) {
        ResponseBody body = (ResponseBody) value;
        Gson gson = (Gson) this.primary;
        JsonReader newJsonReader = gson.newJsonReader(body.charStream());
        try {
            Object result = ((TypeAdapter) this.secondary).read(newJsonReader);
            // Trailing content is rejected; for example, the body {}{} parses the first object and
            // then throws, because the reader is not at END_DOCUMENT.
            if (newJsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            body.close();
        }
    }

    /**
     * Caches one serializer per Java class, built by the hg2 factory in primary and wrapped in
     * qb0.
     */
    @Override
    public bk3 d(li3 kClass) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
        Class javaClass = e53.o(kClass);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            entry = new qb0((bk3) ((hg2) this.primary).invoke(kClass));
            // putIfAbsent settles races: a thread that loses keeps the winner's entry, so each
            // class maps to one entry even if the factory ran twice.
            Object existing = cache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        return ((qb0) entry).a;
    }

    /**
     * Failure callback posted through the k71 executor as bk kind 10; the success path in k uses
     * kind 9.
     */
    @Override
    public void e(dc0 call, Throwable th) {
        Executor executor = ((k71) this.secondary).a;
        tc0 callback = (tc0) this.primary;
        executor.execute(new bk(this, callback, th, (byte) 10));
    }

    /**
     * Resumes the da6 continuation with true only when the reference reached through k7c is
     * non-null.
     */
    @Override
    public void f() {
        ((da6) this.primary).resumeWith(((k7c) this.secondary).c.c.get() != null);
    }

    @Override
    public Object g(et3 descriptor, Object data) {
        return null;
    }

    /**
     * Delegate getter that returns the current value held in primary.
     */
    @Override
    public Object getValue(Object thisRef, ak3 property) {
        return this.primary;
    }

    @Override
    public Object h(cg1 descriptor, Object data) {
        return null;
    }

    /**
     * Pure delegation to the driver in primary.
     */
    @Override
    public boolean hasConnectionPool() {
        return ((t96) this.primary).hasConnectionPool();
    }

    @Override
    public Object i(gm4 descriptor, Object data) {
        return null;
    }

    /**
     * Two-level cache: the Java class maps to an ib5 holder, whose map keys are the type argument
     * lists, so List<String> and List<Int> for one class get separate entries.
     */
    @Override
    public Object j(li3 kClass, ArrayList types) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
        Class javaClass = e53.o(kClass);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            entry = new ib5();
            Object existing = cache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        ib5 classEntry = (ib5) entry;
        // Each type is wrapped in lk3, and that wrapper supplies the key equality used by the
        // per-class map.
        ArrayList keys = new ArrayList<>(mn0.j0(types, 10));
        for (ck3 type : (ArrayList<ck3>) types) {
            keys.add(new lk3(type));
        }
        ConcurrentHashMap serializers = classEntry.a;
        Object cached = serializers.get(keys);
        if (cached == null) {
            Object result;
            try {
                // Exceptions from the sg2 factory are stored as v46 rather than thrown, so a
                // failure is cached and returned for later lookups of the same key too.
                result = (bk3) ((sg2) this.primary).invoke(kClass, types);
            } catch (Throwable e) {
                result = new v46(e);
            }
            w46 holder = new w46(result);
            // If another thread stored first, its holder is used and this one is dropped.
            cached = serializers.putIfAbsent(keys, holder);
            if (cached == null) {
                cached = holder;
            }
        }
        return ((w46) cached).a;
    }

    /**
     * Response callback posted through the k71 executor as bk kind 9.
     */
    @Override
    public void k(dc0 call, o46 response) {
        Executor executor = ((k71) this.secondary).a;
        tc0 callback = (tc0) this.primary;
        executor.execute(new bk(this, callback, response, (byte) 9));
    }

    @Override
    public void l(wy2 producer) {
        ((rk0) this.primary).l(producer);
    }

    /**
     * Builds an ad1 from the aj3 container in primary and the visited descriptor.
     */
    @Override
    public Object m(lh2 descriptor, Object data) {
        zo7 unit = (zo7) data;
        return new ad1((aj3) this.primary, descriptor);
    }

    @Override
    public void n() {
        ((rk0) this.primary).n();
    }

    @Override
    public Object o(cm4 descriptor, Object data) {
        return null;
    }

    // Kind 7's RevenueCat log-in callback (onError, onReceived) is the LogInCallback in PurchaseUserSync.purchaseWithLogin.

    /** Opens the connection under the database file lock and runs first-time configuration. */
    @Override
    public SQLiteConnection open(String fileName) {
        try {
            s76 manager = (s76) this.secondary;
            // ":memory:" keeps its name; any other name is resolved to an absolute path through
            // the context's database directory.
            if (!fileName.equals(":memory:")) {
                fileName = manager.c.a.getDatabasePath(fileName).getAbsolutePath();
            }
            // Stays 1 unless locking fails; 1 rethrows the failure unchanged, 0 wraps it in an
            // IllegalStateException with the file name.
            int rethrowAsIs = 1;
            // The file lock is used only while the manager has neither configured nor started
            // configuring (a and b both false), and never for in-memory databases.
            xv1 databaseLock = new xv1(fileName, !manager.a && !manager.b && !fileName.equals(":memory:"));
            ReentrantLock reentrantLock = databaseLock.a;
            // The in-process lock is taken before the file lock, so threads of this process queue
            // here before any of them competes for the file across processes.
            reentrantLock.lock();
            FlowSource fileLock = databaseLock.b;
            Throwable failure;
            // Labeled blocks stand in for gotos: breaking out of acquire or connect jumps to the
            // shared rethrow code with failure set.
            acquire: {
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable e) {
                        failure = e;
                        rethrowAsIs = 0;
                        break acquire;
                    }
                }
                connect: {
                    SQLiteConnection connection;
                    try {
                        // manager.b is true only while the first-time configuration below is
                        // running, so opening again from inside it fails immediately instead of
                        // deadlocking or recursing.
                        if (manager.b) {
                            throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                        }
                        connection = ((t96) this.primary).open(fileName);
                        if (!manager.a) {
                            try {
                                // The flag is set around the first configuration and reset in
                                // finally, so a failed configuration can be retried on the next
                                // open.
                                manager.b = true;
                                manager.b(connection);
                            } finally {
                                manager.b = false;
                            }
                        } else {
                            // Already-configured path: after mz.a, synchronous is NORMAL under
                            // write-ahead logging and FULL for any other journal mode, then
                            // manager.d.d runs on the connection.
                            mz.a(connection);
                            if (manager.c.g == w76.WRITE_AHEAD_LOGGING) {
                                vrc.e0(connection, "PRAGMA synchronous = NORMAL");
                            } else {
                                vrc.e0(connection, "PRAGMA synchronous = FULL");
                            }
                            manager.d.d(connection);
                        }
                    } catch (Throwable e) {
                        // On failure, the lock channel is closed and cleared before rethrowing;
                        // the inner catch then captures either the original error or a close error
                        // as failure, with rethrowAsIs still 1.
                        try {
                            if (fileLock != null) {
                                AbstractInterruptibleChannel channel = (FileChannel) fileLock.secondary;
                                if (channel != null) {
                                    try {
                                        channel.close();
                                    } finally {
                                        fileLock.secondary = null;
                                    }
                                }
                            }
                            throw e;
                        } catch (Throwable closeFailure) {
                            failure = closeFailure;
                            break connect;
                        }
                    }
                    // Closing the channel releases the file lock once the connection is open and
                    // configured.
                    if (fileLock != null) {
                        try {
                            AbstractInterruptibleChannel channel = (FileChannel) fileLock.secondary;
                            if (channel != null) {
                                try {
                                    channel.close();
                                } finally {
                                    fileLock.secondary = null;
                                }
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break connect;
                        }
                    }
                    // The in-process lock is released only after the file lock is gone.
                    reentrantLock.unlock();
                    return connection;
                }
            }
            try {
                if (rethrowAsIs != 0) {
                    throw failure;
                }
                throw new IllegalStateException("Unable to open database '" + fileName
                        + "'. Was a proper path / name used in Room's database builder?", failure);
            } finally {
                // Every failure path releases the in-process lock before the throwable leaves the
                // method.
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, past a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void p(xw6 status, qk0 progress, sj4 trailers) {
        // The call outcome is recorded on tracer.c when status.e() holds, or on tracer.d
        // otherwise, before the delegate sees it.
        kcc tracer = ((j73) this.secondary).b.b;
        if (status.e()) {
            ((r54) tracer.c).b();
        } else {
            ((r54) tracer.d).b();
        }
        ((rk0) this.primary).p(status, progress, trailers);
    }

    @Override
    public Object q(n85 descriptor, Object data) {
        return null;
    }

    /**
     * Merges pending puts over the existing attributes: keys already in the pending map keep their
     * new values; for example, existing {k1:a, k2:b} plus a put of k1:c gives {k1:c, k2:b}.
     */
    public xu buildAnnotations() {
        if (((IdentityHashMap) this.secondary) != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((xu) this.primary).a.entrySet()) {
                if (!((IdentityHashMap) this.secondary).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.secondary).put((du) entry.getKey(), entry.getValue());
                }
            }
            // Clears secondary after building, so later calls return the same xu until another put
            // starts a new map.
            this.primary = new xu((IdentityHashMap) this.secondary);
            this.secondary = null;
        }
        return (xu) this.primary;
    }

    @Override
    public Object s(f4 descriptor, Object data) {
        return null;
    }

    /**
     * Writes only while the te1 flag in secondary is false; once it is set, mq.e is called with
     * the read-only message instead.
     */
    @Override
    public void setValue(Object thisRef, ak3 property, Object value) {
        if (!((te1) this.secondary).a) {
            this.primary = value;
            return;
        }
        mq.e("Cannot modify readonly DescriptorRendererOptions");
    }

    @Override
    public String toString() {
        // Kind 16 prints the held value, kind 28 names its rk0 delegate through the up9.F helper,
        // and other kinds use Object.toString.
        switch (this.kind) {
            case 16:
                return "ObservableProperty(value=" + this.primary + ")";
            case 28:
                {
                    a31 helper = up9.F(this);
                    helper.d((rk0) this.primary, "delegate");
                    return helper.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Resolves the annotation class through spb.u with the module and the wq9 classes in
     * secondary, then maps argument protos to constructor parameters by name.
     */
    public sn createAnnotationDescriptor(xp5 proto, ws4 nameResolver) {
        mi0 classId = kqc.b0(nameResolver, proto.c);
        cm4 annotationClass = spb.u((fm4) this.primary, classId, (wq9) this.secondary);
        Map map;
        // Arguments are decoded only when the proto has some, ou1.f is false for the class, and
        // ve1.l confirms it is an annotation class; otherwise the map is cr1.a.
        if (proto.d.size() != 0 && !ou1.f(annotationClass)) {
            int marker = ve1.a;
            if (ve1.l(annotationClass, oi0.ANNOTATION_CLASS)) {
                Collection constructors = annotationClass.d();
                // Uses the constructor returned by ln0.c1; when it is null, no arguments are
                // mapped.
                nh2 constructor = (ci0) ln0.c1((Iterable) constructors);
                if (constructor != null) {
                    Iterable valueParameters = constructor.x();
                    int d0 = t94.d0(mn0.j0(valueParameters, 10));
                    // The capacity is never below 16, whatever t94.d0 returns for a small
                    // parameter list.
                    int capacity = d0 < 16 ? 16 : d0;
                    LinkedHashMap parametersByName = new LinkedHashMap<>(capacity);
                    for (Object next : valueParameters) {
                        parametersByName.put(((gt7) next).getName(), next);
                    }
                    Iterable arguments = proto.d;
                    ArrayList arrayList = new ArrayList<>();
                    for (vp5 argumentProto : (Iterable<vp5>) arguments) {
                        // Arguments whose name matches no parameter are dropped; for example,
                        // protos x and y against a constructor with only x keep just x.
                        it7 parameter = (gt7) parametersByName.get(ts4.d(nameResolver.getString(argumentProto.c)));
                        Object arg = null;
                        if (parameter != null) {
                            ts4 name = ts4.d(nameResolver.getString(argumentProto.c));
                            gq3 type = parameter.getType();
                            up5 valueProto = argumentProto.d;
                            fv0 constant = createConstantValue(type, valueProto, nameResolver);
                            // A value of the wrong type becomes a pu1 error value naming both
                            // types, so the entry stays in the map instead of disappearing.
                            if (isValueCompatible(constant, type, valueProto)) {
                                arg = constant;
                            }
                            if (arg == null) {
                                String message = "Unexpected argument value: actual type " + valueProto.c
                                        + " != expected type " + type;
                                arg = new pu1(message);
                            }
                            arg = new ha5(name, arg);
                        }
                        if (arg != null) {
                            arrayList.add(arg);
                        }
                    }
                    map = s94.r0(arrayList);
                } else {
                    map = cr1.a;
                }
            } else {
                map = cr1.a;
            }
        } else {
            map = cr1.a;
        }
        // Whether or not arguments were decoded, the descriptor uses the class's G() type and the
        // source eu6.t7.
        oq6 defaultType = annotationClass.G();
        di4 source = eu6.t7;
        return new sn(defaultType, map, source);
    }

    @Override
    public Object v(qp5 descriptor, Object data) {
        return m(descriptor, data);
    }

    @Override
    public Object w(wx3 descriptor, Object data) {
        return null;
    }

    /**
     * Chooses the property wrapper from the receiver count: -1 when there are receivers in W(),
     * otherwise 0, 1 or 2 for the non-null t and u fields; the f flag picks between the two
     * wrapper families.
     */
    @Override
    public Object x(bp5 descriptor, Object data) {
        zo7 unit = (zo7) data;
        aj3 container = (aj3) this.secondary;
        Collection receivers = descriptor.W();
        int size;
        if (!receivers.isEmpty()) {
            size = -1;
        } else {
            // For example, no receivers with t set and u null gives 1, which yields ed1 when f is
            // true and wd1 when it is false.
            size = (descriptor.t != null ? 1 : 0) + (descriptor.u != null ? 1 : 0);
        }
        if (descriptor.f) {
            if (size == -1) {
                return new id1(container, descriptor, ki3.k);
            }
            if (size == 0) {
                return new cd1(container, descriptor, ki3.k);
            }
            if (size == 1) {
                return new ed1(container, descriptor, ki3.k);
            }
            if (size == 2) {
                return new gd1(container, descriptor, ki3.k);
            }
        } else {
            if (size == -1) {
                return new ce1(container, descriptor, ki3.k);
            }
            if (size == 0) {
                return new td1(container, descriptor, ki3.k);
            }
            if (size == 1) {
                return new wd1(container, descriptor, ki3.k);
            }
            if (size == 2) {
                return new zd1(container, descriptor, ki3.k);
            }
        }
        nr2.w(descriptor, "Unsupported property: ");
        return null;
    }

    @Override
    public Object y(ci0 descriptor, Object data) {
        return m(descriptor, data);
    }

    /**
     * Parent-first dispatch for saved-state changes, in the same shape as the other dispatch
     * methods.
     */
    public void dispatchSavedStateChanged(boolean recursive) {
        androidx.fragment.app.Fragment parent = ((androidx.fragment.app.FragmentManager) this.secondary).v;
        if (parent != null) {
            androidx.fragment.app.FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.l.dispatchSavedStateChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        if (it.hasNext()) {
            if (it.next() == null) {
                throw null;
            }
            e54.c();
        }
    }

    /**
     * Generic constructor for roles whose slots need no setup.
     */
    public FlowSource(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kinds 23, 24 and 14 pair a source with an Android Context.
     */
    public FlowSource(u42 source, Context context) {
        kind = 23;
        this.primary = source;
        this.secondary = context;
    }

    public FlowSource(oe4 source, Context context) {
        kind = 24;
        this.primary = source;
        this.secondary = context;
    }

    /**
     * The same container sits in both slots, because m reads it from primary and x reads it from
     * secondary.
     */
    public FlowSource(aj3 container) {
        kind = 11;
        this.primary = container;
        this.secondary = container;
    }

    /**
     * Kind 15 is used by queryDependentWorkIds, which reads the database from primary.
     */
    public FlowSource(WorkDatabase_Impl database) {
        kind = 15;
        this.primary = database;
        secondary = new mc1(database, (byte) 0);
    }

    public FlowSource(ee4 source, Context context) {
        kind = 14;
        this.primary = source;
        this.secondary = context;
    }

    /** Wraps the context in the language saved in preferences, or the system language. */
    public FlowSource(nv6 source, Context context) {
        kind = 25;
        this.primary = source;
        // Reads the stored language from private preferences, defaulting to "system" when none is
        // saved.
        String string = context.getSharedPreferences("languages_pref", 0).getString("has_languages", "system");
        // "system" or null falls back to the device's current default language; any other stored
        // code is used as it is.
        String language = i83.e(string, "system") || string == null ? Locale.getDefault().getLanguage() : string;
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so later Locale.getDefault
        // calls anywhere also see this language.
        Locale.setDefault(locale);
        // Works on a copy, so the original context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        this.secondary = localizedContext;
    }

    public FlowSource(String path) {
        // Kind 19 lock helper: for example, "app.db" becomes "app.db.lck"; secondary stays null
        // until lockFile opens a channel.
        kind = 19;
        primary = path.concat(".lck");
    }

    public FlowSource(fm4 module, wq9 notFoundClasses) {
        kind = 3;
        this.primary = module;
        this.secondary = notFoundClasses;
    }

    /**
     * The parameters arrive in the order kind, secondary, primary, unlike the generic constructor.
     */
    public FlowSource(byte kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public FlowSource(androidx.fragment.app.FragmentManager fragmentManager) {
        kind = 20;
        // Starts with an empty listener list; the dispatch methods read it from primary and the
        // manager from secondary.
        primary = new CopyOnWriteArrayList<>();
        this.secondary = fragmentManager;
    }

    public FlowSource(s76 manager, t96 driver) {
        // Slot layout expected by open: the manager goes in secondary and the driver in primary.
        kind = 6;
        this.secondary = manager;
        this.primary = driver;
    }

    public FlowSource(oqb source, HashMap first, HashMap second) {
        kind = 1;
        this.primary = source;
        this.secondary = first;
    }

    /**
     * Kind 9 backs the per-class cache in d; kind 10 below backs the type-argument cache in j.
     */
    public FlowSource(hg2 factory) {
        kind = 9;
        this.primary = factory;
        secondary = new ConcurrentHashMap<>();
    }

    public FlowSource(sg2 factory) {
        kind = 10;
        this.primary = factory;
        secondary = new ConcurrentHashMap<>();
    }

    /**
     * Builds parallel color and stop arrays; positions must be at least as long as colors, or the
     * loop throws IndexOutOfBoundsException, and a null element throws on unboxing.
     */
    public FlowSource(ArrayList colors, ArrayList positions) {
        kind = 26;
        int size = colors.size();
        primary = new int[size];
        secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) primary)[i] = (Integer) colors.get(i);
            ((float[]) secondary)[i] = (Float) positions.get(i);
        }
    }

    public FlowSource(xu attributes) {
        kind = 5;
        this.primary = attributes;
    }

    public FlowSource(int startColor, int endColor) {
        // Two-color gradient with stops at the start (0) and end (1).
        kind = 26;
        primary = new int[]{startColor, endColor};
        secondary = new float[]{0.0F, 1.0F};
    }

    public FlowSource(byte kind) {
        this.kind = kind;
        // Kind 17 copies the so1.a defaults into a new fwa and the first 10 longs of its array,
        // padded with zeros if shorter, so changes here never touch the defaults.
        switch (kind) {
            case 17:
                {
                    FlowSource defaults = so1.a;
                    primary = new fwa((fwa) defaults.primary);
                    secondary = Arrays.copyOf((long[]) defaults.secondary, 10);
                    return;
                }
            default:
                // Choreographer.getInstance needs a Looper on the calling thread, and
                // Looper.myLooper is null on a thread without one.
                primary = Choreographer.getInstance();
                secondary = Looper.myLooper();
                return;
        }
    }

    public FlowSource(int startColor, int centerColor, int endColor) {
        // Three-color gradient whose center color sits halfway, at 0.5.
        kind = 26;
        primary = new int[]{startColor, centerColor, endColor};
        secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    /** Rethrows a checked throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs at runtime and the original throwable is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
