/*
 * One Comparator class holds many unrelated orderings, and each instance picks one through its
 * kind byte. compare casts both arguments to the type that kind expects, so an instance must only
 * sort elements of that type. The kinds cover intersection members by return type, focus elements
 * by tree position, layout nodes by bounds, declarations by rank and name, and focus nodes by
 * depth. Others cover scored values, view-holder positions, matches by date, providers and
 * provider names by fixed rank, and several name sorts. classifyKind supplies the declaration
 * ranks for kind 3. Instances hold nothing but kind, so one instance can be reused for any number
 * of sorts.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.veldelix.analizmakinesi.features_am.domain.models.ai.BetRecommendation;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.ProviderType;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class MemberOrderComparator implements Comparator {
    /**
     * Shared instances for kinds 0 through 6: 0 orders intersection members, 1 focus elements, 2
     * layout nodes left to right, 3 declarations, 4 focus nodes deepest first, 5 layout nodes
     * right to left, and 6 pairs by their first bounds. Any other kind needs the public
     * constructor.
     */
    public static final MemberOrderComparator TYPE_SIGNATURE_ORDER = new MemberOrderComparator((byte) 0);
    public static final MemberOrderComparator CLASS_KIND_ORDER = new MemberOrderComparator((byte) 1);
    public static final MemberOrderComparator OFFSET_ORDER = new MemberOrderComparator((byte) 2);
    public static final MemberOrderComparator ENUM_ORDER = new MemberOrderComparator((byte) 3);
    public static final MemberOrderComparator VERTEX_ORDER = new MemberOrderComparator((byte) 4);
    public static final MemberOrderComparator CONFIDENCE_ORDER = new MemberOrderComparator((byte) 5);
    public static final MemberOrderComparator PROVIDER_ORDER = new MemberOrderComparator((byte) 6);

    // Selects which ordering compare() applies.
    public final byte kind;

    /**
     * Any byte is accepted; a kind without its own case in compare takes the default
     * provider-order branch.
     */
    public MemberOrderComparator(byte kind) {
        this.kind = kind;
    }

    /**
     * Ranks a declaration for kind 3, with higher ranks sorting first. An enum entry is 8, a
     * constructor 7, a property 6 or 5, a function 4 or 3, a class 2, a type alias 1 and anything
     * else 0. For properties and functions, the higher value goes to the one with no receiver
     * parameter.
     */
    public static int classifyKind(Declaration d) {
        // A null declaration is reported with code 36 and then rejected, since throw null raises
        // NullPointerException.
        if (d == null) {
            DeclarationChecks.reportNull(36);
            throw null;
        }
        // Checked before the instanceof tests, so an enum entry ranks 8 whatever declaration type
        // it also is.
        if (DeclarationChecks.isKind(d, ClassKind.ENUM_ENTRY)) {
            return 8;
        }
        if (d instanceof ConstructorDeclaration) {
            return 7;
        }
        if (d instanceof PropertyDeclaration) {
            return ((PropertyDeclaration) d).getReceiverParameter() == null ? 6 : 5;
        }
        if (d instanceof FunctionDeclaration) {
            return ((FunctionDeclaration) d).getReceiverParameter() == null ? 4 : 3;
        }
        if (d instanceof ClassDeclaration) {
            return 2;
        }
        if (d instanceof TypeAliasDeclaration) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Each case casts o1 and o2 to the type its kind expects; arguments of another type throw
        // ClassCastException.
        switch (kind) {
            case 0: {
                IntersectionMember member1 = (IntersectionMember) o1;
                IntersectionMember member2 = (IntersectionMember) o2;
                // The substitutor lets member1's return type be compared in terms of member2's
                // type parameters; a null substitutor is reported and the pair treated as equal.
                ParameterSubstitution substitutor = TypeParameterMatcher.createSubstitutor(member1.getTypeParameters(), member2.getTypeParameters());
                if (substitutor == null) {
                    ErrorReporter.report("Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '", member1, "' '", member2);
                    return 0;
                }
                TypeRef substitutedType = substitutor.substitute(member1.getReturnType(), member1.getName());
                TypeRef returnType = member2.getReturnType();
                // Testing both directions separates strict subtypes from equal or unrelated types.
                // The member with the strictly narrower return type sorts first: if member1's type
                // is a subtype of member2's but not the reverse, the result is -1.
                boolean is1subtypeOf2 = SubtypeChecker.isSubtype(substitutedType, returnType);
                boolean is2subtypeOf1 = SubtypeChecker.isSubtype(returnType, substitutedType);
                if (is1subtypeOf2 && !is2subtypeOf1) {
                    return -1;
                }
                if (is2subtypeOf1 && !is1subtypeOf2) {
                    return 1;
                }
                // With neither type strictly narrower, a WrappedType with a non-null inner type
                // sorts after one without; two alike compare as 0.
                boolean isWrapped1 = substitutedType instanceof WrappedType && ((WrappedType) substitutedType).getInnerType() != null;
                boolean isWrapped2 = returnType instanceof WrappedType && ((WrappedType) returnType).getInnerType() != null;
                if (isWrapped2 && !isWrapped1) {
                    return -1;
                }
                if (isWrapped1 && !isWrapped2) {
                    return 1;
                }
                return 0;
            }
            case 1: {
                FocusableElement focusElement1 = (FocusableElement) o1;
                FocusableElement focusElement2 = (FocusableElement) o2;
                // Tree position is compared only when both elements pass isEligible. Otherwise an
                // eligible element sorts before an ineligible one, and two ineligible ones are
                // equal.
                if (ContextSwitcher.isEligible(focusElement1) && ContextSwitcher.isEligible(focusElement2)) {
                    FocusNode focusNodeOrphan1 = FocusTraversal.nodeOf(focusElement1);
                    FocusNode focusNodeOrphan2 = FocusTraversal.nodeOf(focusElement2);
                    // Equal nodes skip the chain building and reach the final return 0.
                    if (!Objects2.areEqual(focusNodeOrphan1, focusNodeOrphan2)) {
                        // Collect each node's ancestors, root first.
                        int count1 = 0;
                        // Each loop climbs through getParent and inserts each node at index 0, so
                        // the filled part ends up root first with the starting node last.
                        FocusNode[] focusNodeArray1 = new FocusNode[16];
                        while (focusNodeOrphan1 != null) {
                            // The array starts with 16 slots and grows to max(count + 1, twice its
                            // length) when full; the 17th ancestor, for example, grows it to 32.
                            if (focusNodeArray1.length < count1 + 1) {
                                focusNodeArray1 = Arrays.copyOf(focusNodeArray1, Math.max(count1 + 1, focusNodeArray1.length * 2));
                            }
                            // Shifts the count1 filled slots one place right to free index 0;
                            // skipped for the first node, when nothing is stored yet.
                            if (count1 != 0) {
                                System.arraycopy(focusNodeArray1, 0, focusNodeArray1, 0 + 1, count1 + 0);
                            }
                            focusNodeArray1[0] = focusNodeOrphan1;
                            count1++;
                            focusNodeOrphan1 = focusNodeOrphan1.getParent();
                        }
                        int count2 = 0;
                        FocusNode[] focusNodeArray2 = new FocusNode[16];
                        while (focusNodeOrphan2 != null) {
                            if (focusNodeArray2.length < count2 + 1) {
                                focusNodeArray2 = Arrays.copyOf(focusNodeArray2, Math.max(count2 + 1, focusNodeArray2.length * 2));
                            }
                            if (count2 != 0) {
                                System.arraycopy(focusNodeArray2, 0, focusNodeArray2, 0 + 1, count2 + 0);
                            }
                            focusNodeArray2[0] = focusNodeOrphan2;
                            count2++;
                            focusNodeOrphan2 = focusNodeOrphan2.getParent();
                        }
                        // min is the last index present in both chains. Example: chains [R, A, B]
                        // and [R, C] give min 1. Index 0 holds R in both, and index 1 holds A and
                        // C, so the result is compareInts of A's and C's placeOrder. Pairs are
                        // ordered by their first differing ancestors.
                        int min = Math.min(count1 - 1, count2 - 1);
                        // min is -1 only when a chain is empty because nodeOf gave null; the walk
                        // is then skipped.
                        if (min >= 0) {
                            int i = 0;
                            while (true) {
                                if (!Objects2.areEqual(focusNodeArray1[i], focusNodeArray2[i])) {
                                    return Objects2.compareInts(focusNodeArray1[i].getPlaceOrder(), focusNodeArray2[i].getPlaceOrder());
                                }
                                // Reaching min without a difference means one chain is a prefix of
                                // the other, so one node is an ancestor of the other; the loop
                                // stops and the error below is logged.
                                if (i == min) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        // Reached for ancestor pairs and empty chains; after logging, the two
                        // elements compare as 0.
                        Logger.error("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    if (ContextSwitcher.isEligible(focusElement1)) {
                        return -1;
                    }
                    if (ContextSwitcher.isEligible(focusElement2)) {
                        return 1;
                    }
                }
                return 0;
            }
            case 2: {
                LayoutNode2 layoutNode2a1 = (LayoutNode2) o1;
                LayoutNode2 layoutNode2a2 = (LayoutNode2) o2;
                AnimationBounds bounds = layoutNode2a1.getBounds();
                AnimationBounds bounds2 = layoutNode2a2.getBounds();
                // Ascending by left edge, then top, then bottom, then right. Float.compare gives
                // NaN and -0.0 a fixed place, so the order stays consistent.
                int compare = Float.compare(bounds.left, bounds2.left);
                if (compare == 0) {
                    compare = Float.compare(bounds.top, bounds2.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds.bottom, bounds2.bottom);
                        if (compare == 0) {
                            compare = Float.compare(bounds.right, bounds2.right);
                        }
                    }
                }
                return compare;
            }
            case 3: {
                Declaration declaration1 = (Declaration) o1;
                Declaration declaration2 = (Declaration) o2;
                // Subtracting d1's rank from d2's puts higher ranks first. A constructor (7)
                // against a class (2) gives 2 - 7 = -5, so the constructor sorts first. Ranks lie
                // in 0..8, so the difference cannot overflow.
                int i = classifyKind(declaration2) - classifyKind(declaration1);
                if (i != 0) {
                    return i;
                }
                // Two enum entries stay equal instead of being ordered by name, so a stable sort
                // keeps them in their input order.
                if (DeclarationChecks.isKind(declaration1, ClassKind.ENUM_ENTRY) && DeclarationChecks.isKind(declaration2, ClassKind.ENUM_ENTRY)) {
                    return 0;
                }
                final DeclarationName name1 = declaration1.getName();
                final DeclarationName name2 = declaration2.getName();
                return name1.value.compareTo(name2.value);
            }
            case 4: {
                FocusNode focusNode1 = (FocusNode) o1;
                FocusNode focusNode2 = (FocusNode) o2;
                // Deeper nodes come first because depth2 is compared against depth1. Equal depths
                // are ordered by hashCode ascending, and nodes equal in both compare as 0.
                int i = Objects2.compareInts(focusNode2.depth, focusNode1.depth);
                if (i == 0) {
                    return Objects2.compareInts(focusNode1.hashCode(), focusNode2.hashCode());
                } else {
                    return i;
                }
            }
            case 5: {
                LayoutNode2 layoutNode2b1 = (LayoutNode2) o1;
                LayoutNode2 layoutNode2b2 = (LayoutNode2) o2;
                AnimationBounds bounds3 = layoutNode2b1.getBounds();
                AnimationBounds bounds4 = layoutNode2b2.getBounds();
                // Mirror of kind 2 for right-to-left order. The larger right edge sorts first,
                // then top and bottom ascending, then the larger left edge first.
                int compare2 = Float.compare(bounds4.right, bounds3.right);
                if (compare2 == 0) {
                    compare2 = Float.compare(bounds3.top, bounds4.top);
                    if (compare2 == 0) {
                        compare2 = Float.compare(bounds3.bottom, bounds4.bottom);
                        if (compare2 == 0) {
                            compare2 = Float.compare(bounds4.left, bounds3.left);
                        }
                    }
                }
                return compare2;
            }
            case 6: {
                // Pairs whose first element is an AnimationBounds are ordered by top, then bottom,
                // both ascending; the second element plays no part.
                AnimationBounds bounds1 = (AnimationBounds) ((ByteArrayPair) o1).first;
                AnimationBounds bounds2 = (AnimationBounds) ((ByteArrayPair) o2).first;
                int i = Float.compare(bounds1.top, bounds2.top);
                if (i == 0) {
                    return Float.compare(bounds1.bottom, bounds2.bottom);
                }
                return i;
            }
            case 7: {
                // Highest confidence first, since o2's value is the receiver of compareTo.
                return Double.valueOf(((BetRecommendation) o2).getConfidence()).compareTo(((BetRecommendation) o1).getConfidence());
            }
            case 8: {
                // Holder values in descending natural order; each value must be Comparable with
                // the other holder's value. Kinds 14 and 15 repeat this order.
                return ((Comparable) ((Holder) o2).value).compareTo(((Holder) o1).value);
            }
            case 9: {
                // Ascending by rank; kind 10 gives the same order.
                return Integer.valueOf(((Ranked) o1).rank).compareTo(Integer.valueOf(((Ranked) o2).rank));
            }
            case 10: {
                return Integer.valueOf(((Ranked) o1).rank).compareTo(Integer.valueOf(((Ranked) o2).rank));
            }
            case 11: {
                // Class declarations are ordered by the path text of the name that
                // ClassIdUtils.getFqName returns.
                return ComparisonUtils.compareNullable(ClassIdUtils.getFqName((ClassDeclaration) o1).path.text, ClassIdUtils.getFqName((ClassDeclaration) o2).path.text);
            }
            case 12: {
                FocusNode focusNode8 = (FocusNode) o1;
                FocusNode focusNode9 = (FocusNode) o2;
                // Same as kind 4, except that shallower nodes come first.
                int i = Objects2.compareInts(focusNode8.depth, focusNode9.depth);
                if (i == 0) {
                    return Objects2.compareInts(focusNode8.hashCode(), focusNode9.hashCode());
                } else {
                    return i;
                }
            }
            case 13: {
                return ComparisonUtils.compareNullable(((NamedItem) o1).getName(), ((NamedItem) o2).getName());
            }
            case 14: {
                return ((Comparable) ((Holder) o2).value).compareTo(((Holder) o1).value);
            }
            case 15: {
                return ((Comparable) ((Holder) o2).value).compareTo(((Holder) o1).value);
            }
            case 16: {
                ViewHolderPosition viewHolderPosition1 = (ViewHolderPosition) o1;
                ViewHolderPosition viewHolderPosition2 = (ViewHolderPosition) o2;
                final RecyclerView recyclerView1 = viewHolderPosition1.view;
                // A position with a view sorts before one without; the later keys apply only when
                // both or neither have a view.
                if ((recyclerView1 == null) != (viewHolderPosition2.view == null)) {
                    if (recyclerView1 != null) {
                        return -1;
                    }
                    return 1;
                }
                // Next, immediate positions come before non-immediate ones.
                boolean isImmediate = viewHolderPosition1.immediate;
                if (isImmediate != viewHolderPosition2.immediate) {
                    if (isImmediate) {
                        return -1;
                    }
                    return 1;
                }
                int i;
                // Then higher velocity first, then smaller distance first. Velocities 5 for o1 and
                // 3 for o2 give 3 - 5 = -2, so the faster position sorts first.
                if ((i = viewHolderPosition2.velocity - viewHolderPosition1.velocity) != 0) {
                    return i;
                } else {
                    if ((i = viewHolderPosition1.distance - viewHolderPosition2.distance) != 0) {
                        return i;
                    } else {
                        return 0;
                    }
                }
            }
            // Kind 17, the AI analysis's match order, is MatchPromptBuilder.compareNewestFirst (MatchPromptBuilder.java).
            case 18: {
                Match match2 = (Match) o2;
                long time2;
                try {
                    Long parsed2 = null;
                    String matchDate2 = match2.getMatchDate();
                    // The time is matchDate parsed as yyyy-MM-dd, which gives midnight in the
                    // default time zone. A null matchDate or parse result falls back to createdAt,
                    // and with neither the time is 0.
                    if (matchDate2 != null) {
                        Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(matchDate2);
                        parsed2 = parse != null ? parse.getTime() : null;
                    }
                    if (parsed2 != null) {
                        time2 = parsed2;
                    } else {
                        Date createdAt = match2.getCreatedAt();
                        time2 = createdAt != null ? createdAt.getTime() : 0L;
                    }
                } catch (Exception e) {
                    // A matchDate that fails to parse is logged with its raw text, and the match
                    // gets time 0 instead of its createdAt.
                    Log.e("MatchAnalysis", "Error parsing date: " + match2.getMatchDate(), e);
                    time2 = 0L;
                }
                Match match1 = (Match) o1;
                long time1;
                try {
                    Long parsed1 = null;
                    String matchDate1 = match1.getMatchDate();
                    if (matchDate1 != null) {
                        Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(matchDate1);
                        parsed1 = parse != null ? parse.getTime() : null;
                    }
                    if (parsed1 != null) {
                        time1 = parsed1;
                    } else {
                        Date createdAt = match1.getCreatedAt();
                        time1 = createdAt != null ? createdAt.getTime() : 0L;
                    }
                } catch (Exception e) {
                    Log.e("MatchAnalysis", "Error parsing date: " + match1.getMatchDate(), e);
                    time1 = 0L;
                }
                // Example: a match with time 0 against any match with a positive time gets 1, so
                // it sorts after the dated one.
                return Long.valueOf(time2).compareTo(time1);
            }
            case 19: {
                OrderedEntry orderedEntry1 = (OrderedEntry) o1;
                OrderedEntry orderedEntry2 = (OrderedEntry) o2;
                // Smaller order values sort first.
                return orderedEntry1.order - orderedEntry2.order;
            }
            case 20: {
                // Highest score first.
                return Double.valueOf(((ScoredItem) o2).score).compareTo(Double.valueOf(((ScoredItem) o1).score));
            }
            case 21: {
                Charset charset1 = (Charset) o1;
                // Charsets are ordered by the case-sensitive String order of their canonical
                // names.
                final String str = charset1.name();
                Charset charset2 = (Charset) o2;
                String str2 = charset2.name();
                return str.compareTo(str2);
            }
            case 22: {
                // Pairs are ordered by their second element, read as a Float; passing o2's value
                // first reverses compareNullable's order. Kind 27 is identical.
                return ComparisonUtils.compareNullable((Float) ((ByteArrayPair) o2).second, (Float) ((ByteArrayPair) o1).second);
            }
            case 23: {
                // Reflected methods are ordered by name; kind 24 gives the same order.
                return ComparisonUtils.compareNullable(((Method) o1).getName(), ((Method) o2).getName());
            }
            case 24: {
                String name3 = ((Method) o1).getName();
                String name4 = ((Method) o2).getName();
                return ComparisonUtils.compareNullable(name3, name4);
            }
            case 25: {
                Candidate candidate1 = (Candidate) o1;
                Candidate candidate2 = (Candidate) o2;
                RegexWrapper pattern = RegexConstants.DEFAULT;
                // A null result from compareCandidates counts as equal.
                Integer result = CandidateUtils.compareCandidates(candidate1, candidate2);
                return result != null ? result.intValue() : 0;
            }
            case 26: {
                int i;
                int i3;
                // o1's provider name is ranked into i and o2's into i3, and the lower rank sorts
                // first. OADB-Closing is 0, OADB-Original-Closing 1, OADB-Opening 2, and any other
                // name or null 3. Example: OADB-Opening (2) against an unlisted name (3) gives -1.
                final String providerName2 = ((Provider) o1).getProviderName();
                if (providerName2 != null) {
                    switch (providerName2) {
                        case "OADB-Original-Closing": {
                            i = 1;
                            break;
                        }
                        case "OADB-Opening": {
                            i = 2;
                            break;
                        }
                        case "OADB-Closing": {
                            i = 0;
                            break;
                        }
                        default: {
                            i = 3;
                            break;
                        }
                    }
                } else {
                    i = 3;
                }
                String providerName1 = ((Provider) o2).getProviderName();
                if (providerName1 != null) {
                    switch (providerName1) {
                        case "OADB-Original-Closing": {
                            i3 = 1;
                            break;
                        }
                        case "OADB-Opening": {
                            i3 = 2;
                            break;
                        }
                        case "OADB-Closing": {
                            i3 = 0;
                            break;
                        }
                        default: {
                            i3 = 3;
                            break;
                        }
                    }
                } else {
                    i3 = 3;
                }
                // Both ranks lie in 0..3, and unlisted names tie with each other.
                return Integer.valueOf(i).compareTo(Integer.valueOf(i3));
            }
            case 27: {
                return ComparisonUtils.compareNullable((Float) ((ByteArrayPair) o2).second, (Float) ((ByteArrayPair) o1).second);
            }
            case 28: {
                int i;
                int i3;
                // Plain strings are ranked with the lower rank first: OADB-Closing 0, OADB-Opening
                // 1, OADB-Original 2, anything else 3. A null string makes the switch throw
                // NullPointerException.
                String s1 = (String) o1;
                switch (s1) {
                    case "OADB-Opening": {
                        i = 1;
                        break;
                    }
                    case "OADB-Closing": {
                        i = 0;
                        break;
                    }
                    case "OADB-Original": {
                        i = 2;
                        break;
                    }
                    default: {
                        i = 3;
                        break;
                    }
                }
                String s2 = (String) o2;
                switch (s2) {
                    case "OADB-Opening": {
                        i3 = 1;
                        break;
                    }
                    case "OADB-Closing": {
                        i3 = 0;
                        break;
                    }
                    case "OADB-Original": {
                        i3 = 2;
                        break;
                    }
                    default: {
                        i3 = 3;
                        break;
                    }
                }
                return Integer.valueOf(i).compareTo(Integer.valueOf(i3));
            }
            default: {
                // Every kind with no case above, including any value past 28, orders providers by
                // the getProviderOrder value of their names, lowest first.
                Provider provider = (Provider) o1;
                ProviderType.Companion companion = ProviderType.Companion;
                return Integer.valueOf(companion.getProviderOrder(provider.getProviderName()))
                        .compareTo(companion.getProviderOrder(((Provider) o2).getProviderName()));
            }
        }
    }
}
