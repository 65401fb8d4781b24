/*
 * A two-argument function whose behaviour is fixed by the variant byte given at construction.
 * invoke switches on that byte and casts p0 and p1 to the types each branch expects, so a caller
 * must pair each variant with matching arguments or face a ClassCastException. The branches cover
 * context merging, item keys and names, composable calls, an analytics event, and, in variant 23,
 * writing saved state under android-support-nav:controller keys into a Bundle. Any variant above
 * 28 or below 0 falls to the default branch, which passes a Throwable and a context to
 * PublishKt.a.
 */
package unnamed;

import android.os.Bundle;

import com.veldelix.analizmakinesi.features_am.domain.models.extra.OptionsItem;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.UserMatchStats;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.reactive.PublishKt;

public final class OperationFunction implements sg2 {

    public final byte variant;

    public OperationFunction(byte variant) {
        this.variant = variant;
    }

    /**
     * The int argument is ignored; both constructors only store variant.
     */
    public OperationFunction(byte variant, int unused) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte b = this.variant;
        zo7 unit = zo7.a;
        switch (b) {
            case 0:
                return ConcurrentWeakMap.b(p0, p1);
            case 1: {
                // Adds the element to the context, keeping the interceptor as the last element
                sz0 acc = (sz0) p0;
                qz0 element = (qz0) p1;
                sz0 result = element;
                // Drops any element with the same key first, so the new element replaces it
                // instead of appearing twice.
                sz0 rest = acc.minusKey(element.getKey());
                yq1 emptyContext = yq1.a;
                // If nothing else remains, the element alone is the result.
                if (rest != emptyContext) {
                    ky0 interceptor = (ky0) rest.get(ql4.d);
                    if (interceptor == null) {
                        result = new so0(rest, element);
                    } else {
                        sz0 left = rest.minusKey(ql4.d);
                        if (left == emptyContext) {
                            result = new so0(element, interceptor);
                        } else {
                            result = new so0(new so0(left, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 2:
                return CoroutineContextKt.b((Boolean) p0, (qz0) p1);
            case 3:
                return CoroutineContextKt.a((sz0) p0, (qz0) p1);
            case 4: {
                xl initVector = (xl) p0;
                ((Integer) p1).intValue();
                // Both arguments are ignored apart from unboxing, which only fails on a null
                // Integer; each call builds a new value from the fixed constants shown.
                return rs1.e(kqc.r0(1.0f, 1600.0f, null, 4), 2);
            }
            case 5: {
                xl initVector2 = (xl) p0;
                ((Integer) p1).intValue();
                return rs1.h(0.7f, 5, 0L);
            }
            case 6: {
                pa6 item = (pa6) p0;
                o81 step = (o81) p1;
                return zcc.L(step.k(), q70.j(step.l(), -0.5f, 0.5f), step.n());
            }
            case 7: {
                pa6 items = (pa6) p0;
                hn1 state = (hn1) p1;
                return (in1) state.a.g.getValue();
            }
            case 8: {
                ((Integer) p0).intValue();
                OptionsItem item = (OptionsItem) p1;
                // The Integer position is unboxed and then ignored; the key is only the item's
                // name. Case 9 does the same.
                return item.getName();
            }
            case 9: {
                ((Integer) p0).intValue();
                OptionsItem item2 = (OptionsItem) p1;
                return item2.getName();
            }
            case 10: {
                Integer index = (Integer) p0;
                index.intValue();
                Match match = (Match) p1;
                // Keys by position alone; the Match is only cast, never read. Cases 11, 19 and 28
                // follow the same pattern.
                return index;
            }
            case 11: {
                Integer index = (Integer) p0;
                index.intValue();
                Match match2 = (Match) p1;
                return index;
            }
            case 12: {
                ComposeLauncher launcher = (ComposeLauncher) p0;
                StateValue state = (StateValue) p1;
                // Calling ordinal throws on a null state; apart from that, the branch only returns
                // unit.
                state.ordinal();
                return unit;
            }
            case 13: {
                rs0 composer = (rs0) p0;
                ((Integer) p1).intValue();
                UnitsKt.Content(m62.O(1), composer);
                return unit;
            }
            case 14: {
                Timer timer = (Timer) p0;
                ((Integer) p1).intValue();
                // Ignores both arguments apart from the casts and unboxing.
                return new ElapsedTime(si3.e(1));
            }
            case 15: {
                pa6 transformable = (pa6) p0;
                fu3 state = (fu3) p1;
                return zcc.L(state.d.b.h(), state.d.c.h());
            }
            case 16: {
                pa6 transformable2 = (pa6) p0;
                tx3 state = (tx3) p1;
                return zcc.L(state.h(), state.i());
            }
            case 17: {
                pa6 item3 = (pa6) p0;
                zx3 reference = (zx3) p1;
                Map map = reference.e();
                // An empty map is reported as null rather than returned empty.
                if (!map.isEmpty()) {
                    return map;
                }
                return null;
            }
            case 18: {
                rs0 composer = (rs0) p0;
                ((Integer) p1).intValue();
                ComposeUpdater.Content(m62.O(1), composer);
                return unit;
            }
            case 19: {
                Integer index = (Integer) p0;
                index.intValue();
                ha5 pair = (ha5) p1;
                return index;
            }
            case 20: {
                pa6 items2 = (pa6) p0;
                gl4 state2 = (gl4) p1;
                return (hl4) state2.b.g.getValue();
            }
            case 21: {
                Integer index = (Integer) p0;
                index.intValue();
                Match match = (Match) p1;
                Long matchId = match.getMatchId();
                // Prefers the match id and falls back to the position: id 42 at index 3 gives 42,
                // and no id at index 3 gives 3. The key type is therefore Long or Integer.
                return matchId != null ? (Object) matchId : index;
            }
            case 22: {
                List list2;
                MatchMetadata first = (MatchMetadata) p0;
                MatchMetadata second = (MatchMetadata) p1;
                // Either side may lack stats; a missing side passes null partitions to i83.e.
                UserMatchStats userMatchStats = first.getUserMatchStats();
                List list = null;
                if (userMatchStats != null) {
                    list2 = userMatchStats.getUserMatchPartitions();
                } else {
                    list2 = null;
                }
                UserMatchStats userMatchStats2 = second.getUserMatchStats();
                if (userMatchStats2 != null) {
                    list = userMatchStats2.getUserMatchPartitions();
                }
                return i83.e(list2, list);
            }
            case 23: {
                pa6 saver = (pa6) p0;
                gu4 it = (gu4) p1;
                ut4 b2 = it.b;
                LinkedHashMap n = b2.n;
                or f = b2.f;
                LinkedHashMap m = b2.m;
                ArrayList<String> names = new ArrayList<>();
                // Collects one saved bundle per navigator name; it only reaches the result if at
                // least one name is copied.
                Bundle bundle = fcc.i(Arrays.copyOf(new ha5[0], 0));
                Bundle bundle2 = b2.d;
                if (bundle2 != null) {
                    // Copies only names whose bundle exists in b2.d, and names absent as keys are
                    // skipped. A listed name holding a null bundle, or a names key holding a null
                    // list, goes to h83.C and then throw null.
                    String str = "android-support-nav:controller:navigatorState:names";
                    if (bundle2.containsKey(str)) {
                        List stringArrayList = bundle2.getStringArrayList(str);
                        if (stringArrayList != null) {
                            for (String str2 : (List<String>) stringArrayList) {
                                if (bundle2.containsKey(str2)) {
                                    Bundle bundle3 = bundle2.getBundle(str2);
                                    if (bundle3 != null) {
                                        names.add(str2);
                                        bundle.putBundle(str2, bundle3);
                                    } else {
                                        h83.C(str2);
                                        throw null;
                                    }
                                }
                            }
                        } else {
                            h83.C(str);
                            throw null;
                        }
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) s94.s0(b2.t.a).entrySet()) {
                    entry.getKey();
                    ((lv4) entry.getValue()).getClass();
                }
                // The outer bundle is created only when some navigator state was copied; each
                // later section creates it on demand. So the branch returns null when nothing
                // needs saving.
                Bundle bundle4 = names.isEmpty() ? null : fcc.i(Arrays.copyOf(new ha5[0], 0));
                if (bundle4 != null) {
                    si3.D(bundle, "android-support-nav:controller:navigatorState:names", names);
                    bundle4.putBundle("android-support-nav:controller:navigatorState", bundle);
                }
                // A live back stack in f takes priority. Each entry becomes a bundle holding its
                // id, destination id, args (an empty bundle if null) and saved state filled by
                // screenState2.h.b. Only when f is empty is the b2.e array used instead.
                if (!f.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                    }
                    ArrayList arrayList = new ArrayList();
                    for (lt4 screenState2 : (Iterable<lt4>) f) {
                        screenState2.getClass();
                        int i = screenState2.b.b.a;
                        String str3 = screenState2.f;
                        Bundle bundle7 = screenState2.a();
                        Bundle bundle5 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                        screenState2.h.b(bundle5);
                        Bundle e = fcc.i(Arrays.copyOf(new ha5[0], 0));
                        e.putString("nav-entry-state:id", str3);
                        e.putInt("nav-entry-state:destination-id", i);
                        if (bundle7 == null) {
                            bundle7 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                        }
                        e.putBundle("nav-entry-state:args", bundle7);
                        e.putBundle("nav-entry-state:saved-state", bundle5);
                        arrayList.add(e);
                    }
                    bundle4.putParcelableArrayList("android-support-nav:controller:backStack", arrayList);
                } else if (b2.e != null) {
                    if (bundle4 == null) {
                        bundle4 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                    }
                    Bundle[] objArr = b2.e;
                    List savedBackStack = ks.E0(objArr);
                    // putParcelableArrayList needs an ArrayList, so the list is reused if it
                    // already is one and copied otherwise.
                    bundle4.putParcelableArrayList("android-support-nav:controller:backStack", savedBackStack instanceof ArrayList ? (ArrayList) savedBackStack : new ArrayList(savedBackStack));
                }
                if (!m.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                    }
                    // Builds two parallel arrays in the LinkedHashMap's insertion order, with null
                    // values stored as empty strings. For example, {5 → "a", 7 → null} gives [5,
                    // 7] and ["a", ""].
                    int[] iArr = new int[m.size()];
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = m.entrySet().iterator();
                    int i4 = 0;
                    while (it2.hasNext()) {
                        Map.Entry next = (Map.Entry) it2.next();
                        int id = ((Number) next.getKey()).intValue();
                        iArr[i4] = id;
                        String str4 = (String) next.getValue();
                        i4++;
                        if (str4 == null) {
                            arrayList2.add("");
                        } else {
                            arrayList2.add(str4);
                        }
                    }
                    bundle4.putIntArray("android-support-nav:controller:backStackDestIds", iArr);
                    si3.D(bundle4, "android-support-nav:controller:backStackIds", arrayList2);
                }
                if (!n.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                    }
                    // Each key of n gets its own list of entry-state bundles under the
                    // backStackStates: prefix plus that key, so id "x" lands under
                    // "android-support-nav:controller:backStackStates:x". The list of all keys
                    // goes under the plain backStackStates key.
                    ArrayList arrayList3 = new ArrayList();
                    for (Map.Entry entry2 : (Set<Map.Entry>) n.entrySet()) {
                        String id2 = (String) entry2.getKey();
                        AbstractList value = (or) entry2.getValue();
                        arrayList3.add(id2);
                        ArrayList arrayList4 = new ArrayList();
                        Iterator<ot4> it3 = value.iterator();
                        while (it3.hasNext()) {
                            pvc entryState = it3.next().a;
                            Bundle bundle6 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                            bundle6.putString("nav-entry-state:id", (String) entryState.c);
                            bundle6.putInt("nav-entry-state:destination-id", entryState.b);
                            Bundle bundle7 = (Bundle) entryState.d;
                            if (bundle7 == null) {
                                bundle7 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                            }
                            bundle6.putBundle("nav-entry-state:args", bundle7);
                            bundle6.putBundle("nav-entry-state:saved-state", (Bundle) entryState.e);
                            arrayList4.add(bundle6);
                        }
                        bundle4.putParcelableArrayList("android-support-nav:controller:backStackStates:" + id2, arrayList4);
                    }
                    si3.D(bundle4, "android-support-nav:controller:backStackStates", arrayList3);
                }
                // The deep-link flag is written only when true; a false value leaves the key
                // absent.
                if (it.e) {
                    if (bundle4 == null) {
                        bundle4 = fcc.i(Arrays.copyOf(new ha5[0], 0));
                    }
                    bundle4.putBoolean("android-support-nav:controller:deepLinkHandled", it.e);
                }
                if (bundle4 != null) {
                    return bundle4;
                }
                return null;
            }
            case 24: {
                ((Integer) p0).intValue();
                SearchQuery query = (SearchQuery) p1;
                // The position is unboxed and ignored; the key is the query's id.
                return query.id;
            }
            case 25: {
                rs0 composer = (rs0) p0;
                ((Integer) p1).intValue();
                SectionsKt.Header(m62.O(1), composer);
                return unit;
            }
            case 26: {
                rs0 composer = (rs0) p0;
                ((Integer) p1).intValue();
                SectionsKt.Content(m62.O(1), composer);
                return unit;
            }
            case 27:
                // Logs one event with two string parameters, market from p0 and outcome from p1.
                Companion.logEvent("demo_analysis_run", s94.g0(new ha5[]{new ha5("market", (String) p0), new ha5("outcome", (String) p1)}));
                return unit;
            case 28: {
                Integer index = (Integer) p0;
                index.intValue();
                Match match3 = (Match) p1;
                return index;
            }
            default: {
                // Covers every variant not listed above, including negative bytes.
                Throwable throwable = (Throwable) p0;
                return PublishKt.a((sz0) p1, throwable);
            }
        }
    }

}
