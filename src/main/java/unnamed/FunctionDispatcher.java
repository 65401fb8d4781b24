/*
 * Packs two captured objects and a byte tag into one object. Its single-argument invoke switches
 * on the tag to run one of many unrelated small routines, each casting first, second and the
 * argument to the types that arm needs. Many arms pick a list element by index and pass the index
 * and element to a two-argument function. Several arms remove a frame callback, layout listener or
 * waiter, or cancel a call. The rest resolve names to declarations or build values. As an OkHttp
 * Callback, second must be a CancellableContinuationImpl, which is resumed when the call ends.
 * Objects of the wrong type for a tag make invoke fail with ClassCastException.
 */
package unnamed;

import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// Runs one of several small functions selected by the tag; also serves as an OkHttp callback.
public final class FunctionDispatcher implements hg2, Callback {
    public final Object first;
    public final Object second;
    /**
     * Chooses the arm of invoke. Tags 0 to 28 have their own arms, and any other byte value,
     * negative ones included, runs the default arm.
     */
    public final byte tag;

    public FunctionDispatcher(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // i is only used as the loop index in case 3.
        int i = 0;
        switch (this.tag) {
            case 0:
                ek7 overrides = (ek7) this.first;
                ec3[] defaults = (ec3[]) this.second;
                int intValue = ((Number) value).intValue();
                ec3 entry;
                // An entry in overrides.a wins. With no overrides, or a null entry, the defaults
                // array is used: value 1 over a three-element array gives defaults[1], while 5 or
                // -1 gives ec3.f.
                if (overrides == null || (entry = (ec3) overrides.a.get(intValue)) == null) {
                    if (intValue < 0 || intValue >= defaults.length) {
                        entry = ec3.f;
                    } else {
                        entry = defaults[intValue];
                    }
                }
                return entry;
            case 1:
                j21 enhancer = (j21) this.first;
                nl7 typeContext = (nl7) this.second;
                v3 item = (v3) value;
                item.getClass();
                kq3 type = item.a;
                // When enhancer.L() holds and c0 accepts the type, the item is skipped with null
                // before any arguments are built.
                if (enhancer.L() && type != null && typeContext.c0(type)) {
                    return null;
                }
                if (type == null) {
                    return null;
                }
                // If x0 yields no constructor, the arm ends by returning null.
                yj7 typeConstructor = typeContext.x0(type);
                if (typeConstructor != null) {
                    int count = typeContext.D(typeConstructor);
                    ArrayList arguments = new ArrayList(count);
                    // Builds one v3 per parameter index, pairing the parameter at that index with
                    // the argument that R returns for the same index after it passes through m.
                    for (int index = 0; index < count; index++) {
                        uk7 parameter = typeContext.I(typeConstructor, index);
                        kq3 argument = typeContext.m(typeContext.R(type, index));
                        fc3 qualifiers = item.b;
                        // A null argument keeps the item's own qualifiers; otherwise they are
                        // merged through k0.b with enhancer.u() and enhancer.v(argument).
                        if (argument == null) {
                            arguments.add(new v3(null, qualifiers, parameter));
                        } else {
                            arguments.add(new v3(argument, k0.b(enhancer.u(), qualifiers, enhancer.v(argument)), parameter));
                        }
                    }
                    return arguments;
                }
                return null;
            case 2:
                // The number is an index into second, and first.invoke gets the index and the
                // element there. For example, 1 with [a, b] calls invoke(1, b). An index outside
                // the list makes get throw IndexOutOfBoundsException.
                int intValue2 = ((Number) value).intValue();
                return ((dr0) this.first).invoke(intValue2, ((List) this.second).get(intValue2));
            case 3:
                Throwable closeCause = (Throwable) value;
                c33 pool = (c33) this.first;
                // The whole sweep runs while holding pool.c, and e is set to true before any
                // connection is closed.
                synchronized (pool.c) {
                    pool.e = true;
                    cr4 references = pool.d;
                    Object[] items = references.a;
                    int size = references.c;
                    // Only the first references.c slots of the backing array are visited.
                    while (i < size) {
                        zy4 holder = (zy4) ((ux7) items[i]).get();
                        // Entries whose get() yields null, or whose holder has no connection, are
                        // passed over.
                        if (holder != null) {
                            lw5 connection = holder.b;
                            if (connection != null) {
                                connection.closeConnection();
                                // Clearing b after closing leaves the holder without a connection,
                                // so a later sweep skips it.
                                holder.b = null;
                            }
                        }
                        i++;
                    }
                    // g() is called on the list only after every visited connection has been
                    // handled.
                    pool.d.g();
                }
                // The observer's b is cleared, and a.b() is called, only after the lock on pool.c
                // has been released.
                oa7 observer = ((yi) this.second).b;
                observer.b.set(null);
                observer.a.b();
                return zo7.a;
            case 4:
                Throwable removeCause = (Throwable) value;
                jk registry = (jk) this.first;
                kk frameCallback = (kk) this.second;
                synchronized (registry.c) {
                    registry.e.remove(frameCallback);
                }
                return zo7.a;
            case 5:
                Throwable frameCause = (Throwable) value;
                ((Choreographer) ((lk) this.first).b).removeFrameCallback((kk) this.second);
                return zo7.a;
            case 6:
                Throwable layoutCause = (Throwable) value;
                ((View) this.first).removeOnLayoutChangeListener((ke0) this.second);
                return zo7.a;
            case 7:
                Throwable cancelCause = (Throwable) value;
                // Any Throwable from cancel is swallowed, so this arm always returns zo7.a.
                try {
                    ((Call) this.first).cancel();
                } catch (Throwable ignored) {
                }
                return zo7.a;
            case 8:
                KeyEvent keyEvent = ((wk3) value).a;
                hz3 handleState = (hz3) this.first;
                // Handled only when a() reports go2.Selection, the key code is 4
                // (KeyEvent.KEYCODE_BACK) and d69.H gives 1. In that case d(null) runs on second
                // and TRUE is returned; otherwise FALSE is returned with no side effect.
                if (handleState.a() == go2.Selection && keyEvent.getKeyCode() == 4 && d69.H(keyEvent) == 1) {
                    ((da7) this.second).d(null);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 9:
                tf7 lookupTable = (tf7) this.first;
                nf1 scope = (nf1) this.second;
                sm8 scopeData = scope.l;
                ts4 key = (ts4) value;
                key.getClass();
                // A key absent from lookupTable.b gives null. A present one is wrapped by jt1.p0,
                // using the storage object from scopeData and a t3 around scope and the found
                // entry.
                lq5 found = (lq5) ((LinkedHashMap) lookupTable.b).get(key);
                if (found != null) {
                    return jt1.p0((t44) ((af1) scopeData.a).a, scope, key, (r44) lookupTable.d, new cf1((t44) ((af1) scopeData.a).a, new t3(scope, found, (byte) 10)), eu6.t7);
                }
                return null;
            // Cases 10 to 13, 20 to 24, 26 to 28 and the default repeat case 2's index-and-element
            // call, each with a differently typed first.
            case 10:
                int intValue3 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue3, ((List) this.second).get(intValue3));
            case 11:
                int intValue4 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue4, ((List) this.second).get(intValue4));
            case 12:
                int intValue5 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue5, ((List) this.second).get(intValue5));
            case 13:
                int intValue6 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue6, ((List) this.second).get(intValue6));
            case 14:
                at6 spec = (at6) value;
                long id;
                // Each call takes the current bt6.e and advances it under bt6.c, so concurrent
                // calls get distinct ids. With e at 5, this call gets 5 and leaves 6.
                synchronized (bt6.c) {
                    id = bt6.e;
                    bt6.e = id + 1;
                }
                hg2 firstHandler = (hg2) this.first;
                hg2 secondHandler = (hg2) this.second;
                return new yq4(id, spec, firstHandler, secondHandler);
            case 15:
                gb3 self = (gb3) this.first;
                qi3 scopeOwner = (qi3) this.second;
                String requestedName = (String) value;
                // A null name fails at getClass with NullPointerException.
                requestedName.getClass();
                // A name matching self returns zcc.K(self) at once, without searching the
                // candidates from si3.y.
                if (self.getName().equals(requestedName)) {
                    return zcc.K(self);
                }
                Iterable candidates = si3.y(scopeOwner);
                ArrayList matches = new ArrayList();
                // Otherwise every candidate whose name equals the request is kept. No match gives
                // an empty list, not null.
                for (Object candidate : candidates) {
                    if (((gb3) candidate).getName().equals(requestedName)) {
                        matches.add(candidate);
                    }
                }
                return matches;
            case 16:
                Throwable waitCause = (Throwable) value;
                a31 waiters = (a31) this.first;
                Object lock = waiters.c;
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.second;
                synchronized (lock) {
                    ((ArrayList) waiters.d).remove(continuation);
                }
                return zo7.a;
            case 17:
                su3 packageScope = (su3) this.first;
                wq9 components = (wq9) this.second;
                ts4 className = (ts4) value;
                className.getClass();
                // The name is tried against r's set, then s's set, then t's map, and only the
                // first one containing it is used. A name in r that cannot be loaded does not fall
                // through to s or t.
                r44 knownClasses = packageScope.r;
                cm4 owner = packageScope.n;
                if (((Set) knownClasses.invoke()).contains(className)) {
                    j5b finder = (j5b) ((rb3) components.b).b;
                    mi0 ownerId = xe1.f(owner);
                    ownerId.getClass();
                    mi0 classId = ownerId.d(className);
                    pd2 packageName = classId.a;
                    // The class name goes through sy6.X with '.' and '$'. It is then prefixed with
                    // the package name and a dot unless c() holds for the package.
                    String binaryName = sy6.X(classId.b.a.a, '.', '$');
                    if (!packageName.a.c()) {
                        binaryName = packageName.a.a + "." + binaryName;
                    }
                    ClassLoader loader = (ClassLoader) finder.b;
                    Class foundClass = null;
                    try {
                        // The false argument loads the class without running its static
                        // initializers. A ClassNotFoundException leaves foundClass null, and the
                        // arm returns null.
                        foundClass = Class.forName(binaryName, false, loader);
                    } catch (ClassNotFoundException ignoredError) {
                    }
                    ky5 javaClass = null;
                    if (foundClass != null) {
                        javaClass = new ky5(foundClass);
                    }
                    if (javaClass != null) {
                        return new ou3(components, owner, javaClass, null);
                    }
                } else if (((Set) packageScope.s.invoke()).contains(className)) {
                    n14 scopeFilter = zcc.s();
                    f67 typeTable = (f67) (x47) ((rb3) components.b).o;
                    owner.getClass();
                    components.getClass();
                    y2 matching = zcc.q(scopeFilter);
                    // No matching class gives null, and exactly one is returned as a cm4. More
                    // than one goes to e54.h with the duplicate-name message.
                    switch (matching.b()) {
                        case 0:
                            break;
                        case 1:
                            return (cm4) ln0.b1(matching);
                        default:
                            e54.h(matching, "Multiple classes with same name are generated: ");
                            break;
                    }
                } else {
                    // For a name found only in t's map, jt1.p0 builds the class from its proto,
                    // with an r44 over a qu3 member factory for this scope.
                    qy5 classProto = (qy5) ((Map) packageScope.t.invoke()).get(className);
                    if (classProto != null) {
                        t44 storageManager = (t44) ((rb3) components.b).a;
                        qu3 memberFactory = new qu3(packageScope, (byte) 2);
                        r44 lazyMembers = new r44(storageManager, memberFactory);
                        return jt1.p0(storageManager, packageScope.n, className, lazyMembers, ig4.A(components, classProto), asc.M0(classProto));
                    }
                }
                // Every path that finds nothing, including a failed load, ends here with null.
                return null;
            case 18:
                t61 memberOwner = (iq6) this.first;
                su3 classScope = (su3) this.second;
                ts4 memberName = (ts4) value;
                memberName.getClass();
                // A name equal to the owner's own, compared by i83.e, returns zcc.K(memberOwner)
                // without consulting classScope.
                if (i83.e(memberOwner.getName(), memberName)) {
                    return zcc.K(memberOwner);
                }
                ArrayList functions = classScope.N(memberName);
                // Otherwise O's result and N's functions are joined by ln0.V0.
                return ln0.V0(classScope.O(memberName), functions);
            case 19:
                av3 resolver = (av3) this.first;
                wq9 ownComponents = resolver.b;
                wq9 targetComponents = (wq9) this.second;
                wu3 request = (wu3) value;
                request.getClass();
                n85 javaPackage = resolver.o;
                pd2 packageFqName = javaPackage.e;
                ts4 shortName = request.a;
                packageFqName.getClass();
                qd2 packageUnsafe = packageFqName.a;
                shortName.getClass();
                pd2 rootFqName = pd2.c;
                qd2 relativeName = i83.I(shortName).a;
                relativeName.c();
                String relativePath = relativeName.a;
                ky5 knownClass = request.b;
                rb3 targetContext = (rb3) targetComponents.b;
                wy2 lookupResult;
                // With a known class, the finder looks up its fully qualified name, giving null if
                // it has none. Without one, it looks up a name built from the package and the
                // request's short name.
                if (knownClass != null) {
                    i86 classFinder = (i86) targetContext.c;
                    ((zic) ((rf1) ((rb3) ownComponents.b).d).c().c).getClass();
                    ck4.g.getClass();
                    pd2 knownFqName = knownClass.c();
                    if (knownFqName != null) {
                        String knownName = knownFqName.a.a;
                        if (knownName != null) {
                            lookupResult = classFinder.g(knownName);
                        } else {
                            lookupResult = null;
                        }
                    } else {
                        lookupResult = null;
                    }
                } else {
                    i86 classFinder = (i86) targetContext.c;
                    ((zic) ((rf1) ((rb3) ownComponents.b).d).c().c).getClass();
                    ck4.g.getClass();
                    String binaryName = sy6.X(relativePath, '.', '$');
                    // The relative name goes through sy6.X with '.' and '$'. It is prefixed by the
                    // package name and a dot unless c() holds for the package.
                    lookupResult = classFinder.g(!packageUnsafe.c() ? packageFqName + "." + binaryName : binaryName);
                }
                hz5 binaryClass = lookupResult != null ? (hz5) lookupResult.b : null;
                mi0 binaryClassId = binaryClass != null ? zx5.a(binaryClass.a) : null;
                // A found class whose id reports g() or c is rejected with null before
                // deserialization is tried.
                if (binaryClassId != null && (binaryClassId.g() || binaryClassId.c)) {
                    return null;
                }
                // The outcome stays yu3.o when no binary class was found, or when a CLASS kind
                // yields no descriptor. Any other kind gives zu3.o, and a descriptor gives xu3.
                bh4 outcome = yu3.o;
                if (binaryClass != null) {
                    if ((mo3) binaryClass.b.c == mo3.CLASS) {
                        rf1 deserializer = (rf1) ((rb3) ownComponents.b).d;
                        di0 classData = deserializer.g(binaryClass);
                        cm4 descriptor = classData != null ? ((ki0) deserializer.c().t).a(zx5.a(binaryClass.a), classData) : null;
                        if (descriptor != null) {
                            outcome = new xu3(descriptor);
                        }
                    } else {
                        outcome = zu3.o;
                    }
                }
                // xu3 returns its descriptor and zu3 returns null; only yu3 goes on to loading the
                // class through a ClassLoader.
                if (outcome instanceof xu3) {
                    return ((xu3) outcome).o;
                } else if (outcome instanceof zu3) {
                    return null;
                } else {
                    if (outcome instanceof yu3) {
                        // With no known class, the qualified name is rebuilt the same way and
                        // loaded without initialization. A missing class leaves knownClass null.
                        if (knownClass == null) {
                            j5b loaderHolder = (j5b) targetContext.b;
                            String qualifiedName = sy6.X(relativePath, '.', '$');
                            if (!packageUnsafe.c()) {
                                qualifiedName = packageUnsafe.a + "." + qualifiedName;
                            }
                            ClassLoader classLoader = (ClassLoader) loaderHolder.b;
                            Class loadedClass = null;
                            try {
                                loadedClass = Class.forName(qualifiedName, false, classLoader);
                            } catch (ClassNotFoundException ignoredError) {
                            }
                            if (loadedClass != null) {
                                knownClass = new ky5(loadedClass);
                            } else {
                                knownClass = null;
                            }
                        }
                        pd2 resolvedFqName = knownClass != null ? knownClass.c() : null;
                        // The class is accepted only when its fully qualified name exists, c() is
                        // false for it, and b() equals javaPackage.e; any mismatch returns null.
                        if (resolvedFqName != null && !resolvedFqName.a.c() && resolvedFqName.b().equals(javaPackage.e)) {
                            return new ou3(targetComponents, javaPackage, knownClass, null);
                        }
                        return null;
                    }
                    // An outcome that is none of the three types reaches k.a() and then returns
                    // null.
                    k.a();
                    return null;
                }
            case 20:
                int intValue7 = ((Number) value).intValue();
                return ((sa4) this.first).invoke(intValue7, ((List) this.second).get(intValue7));
            case 21:
                int intValue8 = ((Number) value).intValue();
                return ((sa4) this.first).invoke(intValue8, ((ArrayList) this.second).get(intValue8));
            case 22:
                int intValue9 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue9, ((List) this.second).get(intValue9));
            case 23:
                int intValue10 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue10, ((List) this.second).get(intValue10));
            case 24:
                int intValue11 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue11, ((List) this.second).get(intValue11));
            case 25:
                qc0 child = (qc0) value;
                si3 visitor = (si3) this.first;
                qc0 parent = (qc0) this.second;
                child.getClass();
                // visitor.s gets parent first and child second. A null child fails at getClass
                // before the call.
                visitor.s(parent, child);
                return zo7.a;
            case 26:
                int intValue12 = ((Number) value).intValue();
                return ((wt0) this.first).invoke(intValue12, ((List) this.second).get(intValue12));
            case 27:
                int intValue13 = ((Number) value).intValue();
                return ((ca6) this.first).invoke(intValue13, ((List) this.second).get(intValue13));
            case 28:
                int intValue14 = ((Number) value).intValue();
                return ((ca6) this.first).invoke(intValue14, ((List) this.second).get(intValue14));
            default:
                int intValue15 = ((Number) value).intValue();
                return ((ca6) this.first).invoke(intValue15, ((List) this.second).get(intValue15));
        }
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        // A cancelled call never resumes the continuation. Any other failure resumes it with what
        // zg8.g builds from the exception.
        if (!call.isCanceled()) {
            ((CancellableContinuationImpl) this.second).resumeWith(zg8.g(exception));
        }
    }

    /**
     * Every response, whatever its HTTP status, resumes the continuation directly with the
     * Response.
     */
    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ((CancellableContinuationImpl) this.second).resumeWith(response);
    }
}
