/*
 * Packs many unrelated roles into one object with two untyped slots, first and second, set by
 * whichever constructor or init kind built it; each method casts the slots to the types its own
 * role needs, so a method meant for another role fails with ClassCastException. The largest role
 * loads annotations and compile-time constants from protobuf metadata, with first holding an
 * AnnotationProtocol and second a FlowSource, and every annotation loader funnels its lists
 * through mapItems. Other roles include a class-keyed cache, a bit-flag reader, an extension-field
 * writer, an edit-command applier, a span collector and billing and animator callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.cardview.widget.CardView;

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class MultiRoleHolder implements AnnotationLoader, SpanCollector, LogInCallback, ConstantLoader,
        CancelListener, CompletionCallback, ListenerAdapter {
    /**
     * Shared event instances; the default init kind dispatches eventTypeB as soon as the holder is
     * built.
     */
    public static final PrimaryEvent eventTypeA = new PrimaryEvent();
    public static final SecondaryEvent eventTypeB = new SecondaryEvent();

    /**
     * Role-dependent slot whose type is fixed by the constructor that built this holder.
     */
    public Object first;

    public Object second;

    public MultiRoleHolder(byte kind) {
        initByKind(kind);
    }

    /**
     * Expects holder to come from kind 17, so first is a TripleHolder of long arrays and second a
     * long[10]. It makes four MathHelpers.combine calls in a fixed order, pairing the target's
     * first, second and third arrays and holder.second with arrays from the source's holder and
     * its buffer; buffer, otherSecond and otherThird each feed two of the calls.
     */
    public static void initFrom(MultiRoleHolder holder, FlowSource source) {
        TripleHolder target = (TripleHolder) holder.first;
        long[] targetFirst = (long[]) target.first;
        TripleHolder other = (TripleHolder) source.holder;
        long[] otherFirst = (long[]) other.first;
        long[] buffer = (long[]) source.buffer;
        MathHelpers.combine(targetFirst, otherFirst, buffer);
        long[] targetSecond = (long[]) target.second;
        long[] otherSecond = (long[]) other.second;
        long[] otherThird = (long[]) other.third;
        MathHelpers.combine(targetSecond, otherSecond, otherThird);
        MathHelpers.combine((long[]) target.third, otherThird, buffer);
        MathHelpers.combine((long[]) holder.second, (long[]) other.first, otherSecond);
    }

    // Counts how many rows of the given width are needed for the given number of items.
    public static int getMatrixWrapCount(int count, int width) {
        // Counts only completed rows: column rises once per item and resets to 0 on reaching
        // width. For count 5 and width 2 the loop ends with rows 2 and column 1, and 1 + 1 > 2
        // fails, so the result is 2. With width 0 or below every item counts a row and the final
        // test adds one more, so count 3 with width 0 gives 4.
        int rows = 0;
        int index = 0;
        int column = 0;
        while (index < count) {
            column++;
            if (column == width) {
                rows++;
                column = 0;
            } else if (column > width) {
                rows++;
                column = 1;
            }
            index++;
        }
        return column + 1 > width ? rows + 1 : rows;
    }

    /**
     * An empty list is replaced by fallback, or by EmptyItems when fallback is null, while a
     * non-empty list ignores fallback; every caller passes a proto's own annotations as list and
     * its extension annotations or null as fallback. Each element becomes a descriptor from
     * createAnnotationDescriptor on the FlowSource in second, and the getClass calls throw
     * NullPointerException on a null element or name table.
     */
    public ArrayList mapItems(List list, List fallback, NameTable nameTable) {
        if (list.isEmpty()) {
            if (fallback == null) {
                list = EmptyItems.INSTANCE;
            } else {
                list = fallback;
            }
        }
        ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
        for (AnnotationProto annotation : (List<AnnotationProto>) list) {
            annotation.getClass();
            nameTable.getClass();
            result.add(((FlowSource) second).createAnnotationDescriptor(annotation, nameTable));
        }
        return result;
    }

    // queryFlow, the stored matches' paged query, is MatchQueryRepository.debouncedQuery.

    public void setShadowPadding(int left, int top, int right, int bottom) {
        // Requires second to be a CardView; the raw values go to cardView.d through set, and
        // CardView.a receives each side plus the matching side of cardView.c, so left 4 with
        // c.left 8 passes 12.
        CardView cardView = (CardView) second;
        cardView.d.set(left, top, right, bottom);
        Rect contentPadding = cardView.c;
        CardView.a(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right,
                bottom + contentPadding.bottom);
    }

    /**
     * Every event is recorded first, whatever its type; a PrimaryEvent then goes to handlePrimary,
     * a ValueEvent passes only its value to handleValue, and any other type is only recorded.
     * Requires first to be an EventRecorder and second an EventState, as the default init kind
     * sets.
     */
    public void dispatchEvent(UiEvent event) {
        EventState state = (EventState) second;
        ((EventRecorder) first).record(event);
        if (event instanceof PrimaryEvent) {
            state.handlePrimary((PrimaryEvent) event);
            return;
        }
        if (event instanceof ValueEvent) {
            state.handleValue(((ValueEvent) event).value);
        }
    }

    // Writes the pending extension fields whose number is below the given limit.
    public void writeFieldsBefore(int limit, BufferWriter writer) {
        // Needs the holder built from an ExtendableMessage: first is the entry iterator and second
        // the next unwritten entry. Entries are written in iterator order until the pending entry
        // is null or its number reaches limit; that entry stays in second for the next call, so
        // calls with rising limits write each entry once. A higher-numbered entry blocks any lower
        // one after it until the limit passes the higher number.
        Iterator iterator = (Iterator) first;
        while (true) {
            Map.Entry entry = (Map.Entry) second;
            if (entry == null || ((FieldDescriptor) entry.getKey()).number >= limit) {
                return;
            }
            FieldDescriptor descriptor = (FieldDescriptor) ((Map.Entry) second).getKey();
            Object value = ((Map.Entry) second).getValue();
            FieldSet defaultSet = FieldSet.DEFAULT;
            FieldType type = descriptor.type;
            short number = descriptor.number;
            // Each element of a repeated field gets its own tag, so a list of three values writes
            // three tags.
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    if (type == FieldType.GROUP) {
                        ProtoMessage message = (ProtoMessage) element;
                        // Wire type 3 opens a protobuf group and wire type 4 closes it, with the
                        // same field number on both tags around the nested message.
                        writer.writeTag(number, 3);
                        message.writeTo(writer);
                        writer.writeTag(number, 4);
                        continue;
                    }
                    writer.writeTag(number, type.wireType);
                    FieldSet.writeElement(writer, type, element);
                }
            } else if (type == FieldType.GROUP) {
                ProtoMessage message = (ProtoMessage) value;
                writer.writeTag(number, 3);
                message.writeTo(writer);
                writer.writeTag(number, 4);
            } else {
                writer.writeTag(number, type.wireType);
                FieldSet.writeElement(writer, type, value);
            }
            if (iterator.hasNext()) {
                second = (Map.Entry) iterator.next();
                continue;
            }
            second = null;
        }
    }

    /**
     * kind 0 throws NullPointerException through throw null; a null parameter, or a null result
     * from loadParameterAnnotations, yields EmptyItems instead of null.
     */
    @Override
    public List loadParameterAnnotationsOrEmpty(ProtoScope scope, ProtoMessage message, int kind, int index,
            ParameterProto parameter) {
        List list = null;
        if (kind == 0) {
            throw null;
        }
        if (parameter != null) {
            list = loadParameterAnnotations(scope, message, kind, index, parameter);
        }
        if (list == null) {
            return EmptyItems.INSTANCE;
        }
        return list;
    }

    /**
     * Unlike the OrEmpty variant, a null parameter here throws NullPointerException at getClass.
     */
    @Override
    public List loadParameterAnnotations(ProtoScope scope, ProtoMessage message, int kind, int index,
            ParameterProto parameter) {
        if (kind == 0) {
            throw null;
        }
        parameter.getClass();
        List annotations = parameter.annotations;
        annotations.getClass();
        return mapItems(annotations, (List) parameter.getExtension(((AnnotationProtocol) first).parameterAnnotation),
                (NameTable) scope.nameTable);
    }

    @Override
    public Type getType() {
        return (Type) first;
    }

    @Override
    public Object loadDefaultValue(ProtoScope scope, PropertyProto property, TypeRef expectedType) {
        return null;
    }

    /**
     * Chooses the list by message type: constructors and functions use their annotations with the
     * matching extension as fallback, and properties pick by StringExtensions.ordinalOf(kind),
     * ordinal 1 for the property itself, 2 for the getter and 3 for the setter. Any other ordinal
     * reaches Errors.fail, and any other message type reaches MessageErrors.unknownMessage; both
     * paths return null if those calls return.
     */
    @Override
    public List loadCallableAnnotations(ProtoScope scope, ProtoMessage message, int kind) {
        AnnotationProtocol protocol = (AnnotationProtocol) first;
        NameTable nameTable = (NameTable) scope.nameTable;
        if (kind == 0) {
            throw null;
        }
        if (message instanceof ConstructorProto) {
            ConstructorProto constructor = (ConstructorProto) message;
            List annotations = constructor.annotations;
            annotations.getClass();
            return mapItems(annotations, (List) constructor.getExtension(protocol.constructorAnnotation), nameTable);
        }
        if (message instanceof FunctionProto) {
            FunctionProto function = (FunctionProto) message;
            List annotations = function.annotations;
            annotations.getClass();
            return mapItems(annotations, (List) function.getExtension(protocol.functionAnnotation), nameTable);
        }
        if (message instanceof PropertyProto) {
            int ordinal = StringExtensions.ordinalOf(kind);
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        PropertyProto property = (PropertyProto) message;
                        List setterAnnotations = property.setterAnnotations;
                        setterAnnotations.getClass();
                        return mapItems(setterAnnotations, (List) property.getExtension(protocol.setterAnnotation),
                                nameTable);
                    }
                    Errors.fail("Unsupported callable kind with property proto");
                    return null;
                }
                PropertyProto property = (PropertyProto) message;
                List getterAnnotations = property.getterAnnotations;
                getterAnnotations.getClass();
                return mapItems(getterAnnotations, (List) property.getExtension(protocol.getterAnnotation), nameTable);
            }
            PropertyProto property = (PropertyProto) message;
            List annotations = property.annotations;
            annotations.getClass();
            return mapItems(annotations, (List) property.getExtension(protocol.propertyAnnotation), nameTable);
        }
        MessageErrors.unknownMessage(message, "Unknown message: ");
        return null;
    }

    /**
     * Requires first to be a ResultContinuation and second a ConsentManager. It resumes with true
     * only when the holder's reference is set and getStatus is neither 3 nor 1; status 2 with a
     * reference gives true, and a null reference gives false without reading the status.
     */
    @Override
    public void onComplete() {
        ResultContinuation continuation = (ResultContinuation) first;
        ConsentManager consent = (ConsentManager) second;
        boolean result;
        if (consent.holder.reference.get() != null && consent.getStatus() != 3) {
            int status = consent.getStatus();
            result = true;
            if (status == 1) {
                result = false;
            }
        } else {
            result = false;
        }
        continuation.resumeWith(result);
    }

    @Override
    public List loadEntryAnnotations(ProtoScope scope, EntryProto entry) {
        scope.getClass();
        List annotations = entry.annotations;
        annotations.getClass();
        return mapItems(annotations, (List) entry.getExtension(((AnnotationProtocol) first).entryAnnotation),
                (NameTable) scope.nameTable);
    }

    @Override
    public ArrayList loadTypeParameterAnnotations(TypeParameterProto parameter, NameTable nameTable) {
        parameter.getClass();
        nameTable.getClass();
        List annotations = parameter.annotations;
        annotations.getClass();
        return mapItems(annotations,
                (List) parameter.getExtension(((AnnotationProtocol) first).typeParameterAnnotation), nameTable);
    }

    /**
     * Backing-field and delegate-field annotations have no extension fallback, so an empty list
     * maps to EmptyItems.
     */
    @Override
    public List loadBackingFieldAnnotations(ProtoScope scope, PropertyProto property) {
        List annotations = property.backingFieldAnnotations;
        annotations.getClass();
        return mapItems(annotations, null, (NameTable) scope.nameTable);
    }

    /**
     * Reads names from the container's own name table rather than from a ProtoScope, otherwise
     * following the same annotations-then-extension pattern.
     */
    @Override
    public List loadClassAnnotations(ClassContainer container) {
        container.getClass();
        ClassProto classProto = container.classProto;
        List annotations = classProto.annotations;
        annotations.getClass();
        return mapItems(annotations, (List) classProto.getExtension(((AnnotationProtocol) first).classAnnotation),
                (NameTable) container.nameTable);
    }

    @Override
    public List loadDelegateFieldAnnotations(ProtoScope scope, PropertyProto property) {
        List annotations = property.delegateFieldAnnotations;
        annotations.getClass();
        return mapItems(annotations, null, (NameTable) scope.nameTable);
    }

    /**
     * A null executor in second returns listener itself; otherwise each call wraps the listener
     * with that executor in a new ExecutorListener.
     */
    @Override
    public Object wrapListener(UpdateListener listener) {
        Executor executor = (Executor) second;
        if (executor == null) {
            return listener;
        }
        return new ExecutorListener(executor, listener);
    }

    /**
     * Returns the EditableSpannable built by onSpanMatch, or null when no match has been kept.
     */
    @Override
    public Object getResult() {
        return (EditableSpannable) first;
    }

    @Override
    public ArrayList loadTypeAnnotations(TypeProto type, NameTable nameTable) {
        type.getClass();
        nameTable.getClass();
        List annotations = type.annotations;
        annotations.getClass();
        return mapItems(annotations, (List) type.getExtension(((AnnotationProtocol) first).typeAnnotation), nameTable);
    }

    /**
     * Functions and properties read receiverAnnotations with no extension fallback. For properties
     * only ordinals 1 to 3 are accepted; others throw IllegalStateException naming kind, where 1
     * prints FUNCTION, 2 PROPERTY, 3 PROPERTY_GETTER, 4 PROPERTY_SETTER and anything else the text
     * null.
     */
    @Override
    public List loadReceiverAnnotations(ProtoScope scope, ProtoMessage message, int kind) {
        NameTable nameTable = (NameTable) scope.nameTable;
        if (kind == 0) {
            throw null;
        }
        if (message instanceof FunctionProto) {
            List receiverAnnotations = ((FunctionProto) message).receiverAnnotations;
            receiverAnnotations.getClass();
            return mapItems(receiverAnnotations, null, nameTable);
        }
        if (message instanceof PropertyProto) {
            int ordinal = StringExtensions.ordinalOf(kind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                        .concat(kind != 1
                        ? kind != 2 ? kind != 3 ? kind != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                        : "FUNCTION").toString());
            }
            List receiverAnnotations = ((PropertyProto) message).receiverAnnotations;
            receiverAnnotations.getClass();
            return mapItems(receiverAnnotations, null, nameTable);
        }
        MessageErrors.unknownMessage(message, "Unknown message: ");
        return null;
    }

    /**
     * Ends the animator in first before the optional verbose log, so the end happens whether or
     * not logging is on.
     */
    @Override
    public void onCancel() {
        ((Animator) first).end();
        if (androidx.fragment.app.t.H(2)) {
            Log.v("FragmentManager", "Animator from operation " + (androidx.fragment.app.z) second + " has been canceled.");
        }
    }

    /**
     * Logs the error message under the BillingModule tag; a null error throws NullPointerException
     * at getClass.
     */
    @Override // com.revenuecat.purchases.interfaces.LogInCallback
    public void onError(PurchasesError error) {
        error.getClass();
        StringExtensions.logError("RC logIn hatası: ", error.getMessage(), "BillingModule");
    }

    /**
     * Expects first to be the user id string and second a Context; after logging the user and
     * active subscriptions it calls BillingModule.setupAnalyticsAndBilling with that Context.
     */
    @Override // com.revenuecat.purchases.interfaces.LogInCallback
    public void onReceived(CustomerInfo customerInfo, boolean created) {
        customerInfo.getClass();
        Log.d("BillingModule", "RC logIn başarılı. userId=" + (String) first + ", created=" + created);
        Log.d("BillingModule", "Aktif abonelikler: " + customerInfo.getActiveSubscriptions());
        BillingModule.setupAnalyticsAndBilling((Context) second);
    }

    /**
     * Returns null when the property lacks the compileTimeValue extension; otherwise the
     * FlowSource in second turns it into a constant for expectedType using the scope's name table.
     */
    @Override
    public Object loadConstant(ProtoScope scope, PropertyProto property, TypeRef expectedType) {
        ConstantValueProto value = (ConstantValueProto) ProtoUtils.getExtensionOrNull(property,
                ((AnnotationProtocol) first).compileTimeValue);
        if (value == null) {
            return null;
        }
        return ((FlowSource) second).createConstantValue(expectedType, value, (NameTable) scope.nameTable);
    }

    /**
     * Matches with bit 4 set in flags are skipped. The EditableSpannable is created on the first
     * kept match, wrapping text directly when it is already Spannable and copying it into a
     * SpannableString otherwise, and each kept match adds a MatchSpan with flag 33,
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The method returns true in every case.
     */
    @Override
    public boolean onSpanMatch(CharSequence text, int start, int end, MatchInfo match) {
        if ((match.flags & 4) > 0) {
            return true;
        }
        if ((EditableSpannable) first == null) {
            first = new EditableSpannable(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((SpanFactory) second).getClass();
        MatchSpan span = new MatchSpan(match);
        ((EditableSpannable) first).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Applies each command to the EditBuffer in second, in list order. When all succeed it builds
     * a TextState from the buffer's text, selection and composition, stores it in first and
     * returns it. If size, get or applyTo throws, it throws a RuntimeException with that cause,
     * whose message gives buffer length, composition and selection followed by the commands;
     * commands applied before the failure stay applied.
     */
    public TextState applyCommands(List commands) {
        RangeValue composition = null;
        // Holds the kept composition on success, or the command that failed.
        Object tracked = null;
        Exception error;
        apply: {
            int size;
            int index;
            EditOperation command;
            try {
                size = commands.size();
                index = 0;
                command = null;
            } catch (Exception e) {
                error = e;
                break apply;
            }
            while (true) {
                if (index >= size) {
                    EditBuffer buffer = (EditBuffer) second;
                    buffer.getClass();
                    String text = ((BufferWriter) buffer.text).toString();
                    AnnotatedText annotatedText = new AnnotatedText(text);
                    EditBuffer current = (EditBuffer) second;
                    long selection = MathHelpers.packRange(current.selectionStart, current.selectionEnd);
                    RangeValue selectionRange = new RangeValue(selection);
                    // When the previous state's selection is not collapsed, the new selection
                    // comes from selectionRange; otherwise it is repacked from the start and end
                    // of the same packed selection.
                    if (!RangeValue.isCollapsed(((TextState) first).selection)) {
                        composition = selectionRange;
                        tracked = composition;
                    }
                    long packed = tracked != null ? composition.packed
                            : MathHelpers.packRange(RangeValue.startOf(selection), RangeValue.endOf(selection));
                    RangeValue bufferComposition = ((EditBuffer) second).getComposition();
                    TextState state = new TextState(annotatedText, packed, bufferComposition);
                    first = state;
                    return state;
                }
                try {
                    command = (EditOperation) commands.get(index);
                    command.applyTo((EditBuffer) second);
                    index++;
                } catch (Exception e) {
                    error = e;
                    // The failing command is passed to CommandDescriber with the list; tracked
                    // stays null when size itself failed.
                    tracked = command;
                    break;
                }
            }
        }
        StringBuilder message = new StringBuilder();
        int length = ((BufferWriter) ((EditBuffer) second).text).length();
        RangeValue currentComposition = ((EditBuffer) second).getComposition();
        EditBuffer buffer = (EditBuffer) second;
        String selectionText = RangeValue.describe(MathHelpers.packRange(buffer.selectionStart, buffer.selectionEnd));
        message.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition="
                + currentComposition + ", selection=" + selectionText + "):");
        message.append('\n');
        IterableUtils.joinTo(commands, message, "\n", null, null, new CommandDescriber(tracked, this, (byte) 5), 60);
        String text = message.toString();
        throw new RuntimeException(text, error);
    }

    /**
     * Requires the cache role. The mapper runs outside any lock, so two threads missing at once
     * may both run it for one class; putIfAbsent keeps the first stored value and both callers
     * return that one. A null from the mapper makes putIfAbsent throw NullPointerException.
     */
    public Object getForClass(Class type) {
        type.getClass();
        ConcurrentHashMap cache = (ConcurrentHashMap) second;
        Object cached = cache.get(type);
        if (cached == null) {
            Object computed = ((ClassMapper) first).invoke(type);
            Object existing = cache.putIfAbsent(type, computed);
            if (existing == null) {
                return computed;
            }
            return existing;
        }
        return cached;
    }

    public InputMethodManager getInputMethodManager() {
        // second is the lazy value set up by the View constructor, so the first call triggers its
        // computation.
        return (InputMethodManager) ((LazyValue) second).getValue();
    }

    public ViewState getViewState() {
        return (ViewState) ((StateValue) second).getValue();
    }

    /**
     * Extracts bitWidth bits starting at offset from the int property and compares them with
     * value. With offset 3, width 1 and value 1, a property of 8 gives 8 >>> 3 = 1, masked by 1,
     * so true; 7 gives 0, so false. property is only null-checked.
     */
    public boolean getValue(Object thisRef, PropertyRef property) {
        property.getClass();
        BitFlag flag = (BitFlag) second;
        return (((Number) ((IntProperty) first).get(thisRef)).intValue() >>> flag.offset & (1 << flag.bitWidth) - 1)
                == flag.value;
    }

    public void clearSparseArray() {
        ((SparseIntArray) first).clear();
    }

    public void launchUrl(Context context, Uri uri) {
        // The same stored Intent is reused, so each call overwrites its data URI before starting
        // the activity with the Bundle in second as options.
        Intent intent = (Intent) first;
        intent.setData(uri);
        context.startActivity(intent, (Bundle) second);
    }

    /**
     * listener is not stored; only slider and label are kept, with label in second.
     */
    public MultiRoleHolder(String label, FilterSlider slider, SliderListener listener) {
        this.second = label;
        this.first = slider;
    }

    /**
     * Sets up the annotation and constant loader role; a null module or protocol throws
     * NullPointerException.
     */
    public MultiRoleHolder(ModuleContext module, NotFoundClassRegistry notFoundClasses, AnnotationProtocol protocol) {
        module.getClass();
        protocol.getClass();
        this.first = protocol;
        this.second = new FlowSource(module, notFoundClasses);
    }

    public MultiRoleHolder(ClassMapper mapper) {
        this.first = mapper;
        this.second = new ConcurrentHashMap<>();
    }

    /**
     * Both slots are filled before the check; any flag other than width 1 with value 1 makes
     * construction fail through IteratorErrors.raise followed by throw null.
     */
    public MultiRoleHolder(IntProperty property, BitFlag flag) {
        this.first = property;
        this.second = flag;
        if (flag.bitWidth != 1 || flag.value != 1) {
            IteratorErrors.raise(StringExtensions.join(
                    "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag,
                    " was passed"));
            throw null;
        }
    }

    public MultiRoleHolder(Object firstValue, Object secondValue) {
        initPair(firstValue, secondValue);
    }

    public MultiRoleHolder(String url, Set events) {
        url.getClass();
        this.first = url;
        this.second = events;
    }

    /**
     * Stores the View in first before creating the lazy value, which wraps a DispatchCallable
     * holding this holder.
     */
    public MultiRoleHolder(View view) {
        this.first = view;
        DispatchCallable callable = new DispatchCallable(this, (byte) 17);
        this.second = LazyHelpers.lazy(LazyMode.NONE, callable);
    }

    public MultiRoleHolder(Animation animation) {
        this.first = animation;
        this.second = null;
    }

    /**
     * Runs kind 17 setup first so initFrom finds a TripleHolder and a long[10] to combine with the
     * source.
     */
    public MultiRoleHolder(FlowSource source) {
        this((byte) 17);
        initFrom(this, source);
    }

    public MultiRoleHolder(Animator animator) {
        this.first = animator;
        this.second = null;
    }

    /**
     * Primes the extension-writer role: second holds the first entry, or stays null for an empty
     * extension set, in which case writeFieldsBefore returns at once.
     */
    public MultiRoleHolder(ExtendableMessage message) {
        FieldSet extensions = message.extensions;
        extensions.getClass();
        Iterator iterator = ((EntrySetView) extensions.map.entrySet()).iterator();
        this.first = iterator;
        if (iterator.hasNext()) {
            this.second = (Map.Entry) iterator.next();
        }
    }

    public MultiRoleHolder() {
    }

    // Sets up the holder for the role selected by the kind code.
    private void initByKind(byte kind) {
        // Kinds 16, 17, 25 and 29 each set a pair of fresh objects; every other value falls to the
        // event role, which records and handles eventTypeB before the constructor returns.
        switch (kind) {
            case 16:
                first = new ToggleState(true);
                this.second = new ToggleState(true);
                return;
            case 17:
                // Kind 17 pairs a TripleHolder with a long[10], the layout initFrom expects.
                initPair(new TripleHolder((byte) 5), new long[10]);
                return;
            case 25:
                first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 29:
                first = new ArrayList<>(0);
                this.second = new ArrayList<>(0);
                return;
            default:
                first = new EventRecorder();
                this.second = new EventState();
                dispatchEvent(eventTypeB);
                return;
        }
    }

    private void initPair(Object firstValue, Object secondValue) {
        first = firstValue;
        second = secondValue;
    }
}
