/*
 * Gathers static helpers for Compose-style sizing, JSON polymorphism checks, WAV chunk parsing,
 * signature rendering, integer rounding, handler creation and atomic field updates, plus two
 * abstract codec hooks. Most sizing helpers share one factor,
 * sqrt((screenWidthDp/392)·(screenHeightDp/776)) read from the current Configuration, and cap it
 * at 1 when isMediumScreen holds. getTextScale and getScaledSpacingPacked also fold in the user's
 * text scale level. The composable helpers open a composer group or restart group and close it
 * before returning, which keeps the group structure balanced. The instance methods delegate to
 * shared atomic field updaters.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.veldelix.analizmakinesi.features_am.domain.models.extra.FeatureItem;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.math.RoundingMode;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract only because of decodeBytes and encodeString. Every other member is static or uses no
 * instance fields, so the static helpers are called through the class without creating an
 * instance.
 */
public abstract class UtilityHelpers {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Mutable static fields with no initializer, so they start null until other code assigns them.
     * The same value is seen by every caller in the process.
     */
    public static HashKey hashKey;
    public static Thread thread;
    /**
     * Final static fields declared without an initializer here are each assigned exactly once in
     * the static block below, which runs when the class is initialized.
     */
    public static final int INITIAL_VALUE;
    public static final Content FIRST_CONTENT;
    public static final Content SECOND_CONTENT;
    public static final RandomSource RANDOM_SOURCE;
    public static final KeyGeneratorFunction KEY_GENERATOR;
    /**
     * Holds no state of its own. A bare Object like this is useful only as a monitor or an
     * identity token.
     */
    public static final Object LOCK;
    public static final byte[] SUBFORMAT_GUID_TAIL = {0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113};
    public static final byte[] AMBISONIC_SUBFORMAT_GUID_TAIL = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
    public static final EncoderFunction ENCODER;
    public static final String[] PROVIDER_NAMES;

    static {
        INITIAL_VALUE = 0;
        // Each Content and function object is built from constant arguments, so these instances
        // are created once per class load and shared by all callers.
        FIRST_CONTENT = new Content(false, 210148896, new TagFunctionC((byte) 27));
        SECOND_CONTENT = new Content(false, 1789961030, new TagFunctionB((byte) 11));
        RANDOM_SOURCE = new RandomSource((byte) 25);
        KEY_GENERATOR = new KeyGeneratorFunction((byte) 5);
        LOCK = new Object();
        ENCODER = new EncoderFunction((byte) 28);
        // Candidate security provider names in lookup order. findSecurityProvider walks exactly
        // these three entries.
        PROVIDER_NAMES = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
    }

    // Sizes are scaled against a 392x776 dp reference screen; on large screens the factor is capped at 1.
    public static final ModifierChain scaledWidth(ModifierChain fillMaxWidth, float density, UiComposer getCurrentComposer) {
        // The getClass call only forces a NullPointerException for a null modifier, before any
        // composer group is opened. Worked case: on a 360x640 dp portrait phone that is not
        // medium-sized, the factor is sqrt(0.918·0.825) ≈ 0.870, so a requested 100 becomes a
        // width of about 87. On a 784x1552 dp tablet the raw factor of 2 is capped to 1, and the
        // width stays 100.
        fillMaxWidth.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) getCurrentComposer;
        // Opens a replaceable group keyed by a constant. The matching endGroup below must run on
        // every path so the composer's slot structure stays balanced.
        composerImpl.startGroup(1865744301);
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        float actualWidth = configuration.screenWidthDp;
        float actualHeight = configuration.screenHeightDp;
        boolean isLargeScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt((actualWidth / 392.0f) * (actualHeight / 776.0f));
        // The cap only limits growth. A factor below 1 on a medium screen, such as a phone in
        // landscape, still shrinks the size.
        final float scaleFactor = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        final ModifierChain scaledWidth = SizeModifiers.width(fillMaxWidth, density * scaleFactor);
        composerImpl.endGroup(false);
        return scaledWidth;
    }

    public static final ModifierChain scaledSize(ModifierChain fillMaxWidth, float density, float systemDensity, UiComposer getCurrentComposer) {
        // Width and height are each scaled only when specified. A NaN argument, the unspecified
        // marker here, is passed through as NaN rather than multiplied.
        fillMaxWidth.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) getCurrentComposer;
        composerImpl.startGroup(551109840);
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        float actualWidth = configuration.screenWidthDp;
        float actualHeight = configuration.screenHeightDp;
        boolean isLargeScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt((actualWidth / 392.0f) * (actualHeight / 776.0f));
        final float scaleFactor = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        // DpUtils.isEqual(x, NaN) ^ true reads as "x is specified". Only then is x multiplied by
        // the same capped factor used for width; for example, 48 and 24 at factor 0.870 become
        // about 41.8 and 20.9.
        final ModifierChain scaledWidth = SizeModifiers.size(fillMaxWidth, DpUtils.isEqual(density, Float.NaN) ^ true ? density * scaleFactor : Float.NaN, DpUtils.isEqual(systemDensity, Float.NaN) ^ true ? systemDensity * scaleFactor : Float.NaN);
        composerImpl.endGroup(false);
        return scaledWidth;
    }

    /**
     * Applies one capped factor to both axes and turns the result into symmetric padding: xOffset
     * goes on start and end, and yOffset goes on top and bottom.
     */
    public static final ModifierChain scaleOffsetByDensity(final ModifierChain modifier, float xOffset, float yOffset, final UiComposer composer, final int defaultFlags) {
        modifier.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(38289061);
        // Bits 1 and 2 of defaultFlags mark xOffset and yOffset as not supplied. Each is then
        // forced to 0, so that axis gets no padding whatever value was passed.
        if ((defaultFlags & 0x1) != 0x0) {
            xOffset = 0.0f;
        }
        if ((defaultFlags & 0x2) != 0x0) {
            yOffset = 0.0f;
        }
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        float actualWidth = configuration.screenWidthDp;
        float actualHeight = configuration.screenHeightDp;
        final boolean isLargeScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt((actualHeight / 776.0f) * (actualWidth / 392.0f));
        final float scaleFactor = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        final float adjustedX = xOffset * scaleFactor;
        final float adjustedY = yOffset * scaleFactor;
        if (DpUtils.compare(actualHeight, 365.0f) > 0) {
            final float value = (actualHeight - 365.0f) / 411.0f;
            ComparisonUtils.coerceIn(value, 0.0F, 1.0F);
        }
        // Argument order is start, top, end, bottom, matching the call in scalePaddingByDensity.
        // For example, x 8 and y 4 at factor 0.870 give about 7.0 horizontally and 3.5 vertically.
        final ModifierChain padded = PaddingModifiers.padding(modifier, adjustedX, adjustedY, adjustedX, adjustedY);
        composerImpl.endGroup(false);
        return padded;
    }

    /**
     * Forwards the same value to all four sides of scalePaddingByDensity with flags 0, so no side
     * is zeroed. This wrapper adds its own group around the inner one.
     */
    public static final ModifierChain scaleUniformPadding(final ModifierChain modifier, final float padding, final UiComposer composer, final int defaultFlags) {
        modifier.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(1869098493);
        final ModifierChain scalePaddingByDensity = scalePaddingByDensity(modifier, padding, padding, padding, padding, composerImpl, 0);
        composerImpl.endGroup(false);
        return scalePaddingByDensity;
    }

    /**
     * Unlike the other scalers, width and height get separate linear factors: screenWidthDp/392
     * for start and end, and screenHeightDp/776 for top and bottom. Each factor is capped at 1 on
     * medium screens. Vertical padding may then be boosted on short medium screens.
     */
    public static final ModifierChain scalePaddingByDensity(final ModifierChain modifier, float top, float bottom, float start, float end, final UiComposer composer, final int defaultFlags) {
        modifier.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(279281573);
        // Flag bits 1, 2, 4 and 8 zero top, bottom, start and end respectively, marking arguments
        // the caller left out.
        if ((defaultFlags & 0x1) != 0x0) {
            top = 0.0f;
        }
        if ((defaultFlags & 0x2) != 0x0) {
            bottom = 0.0f;
        }
        if ((defaultFlags & 0x4) != 0x0) {
            start = 0.0f;
        }
        if ((defaultFlags & 0x8) != 0x0) {
            end = 0.0f;
        }
        final Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        final float actualWidth = configuration.screenWidthDp;
        final float actualHeight = configuration.screenHeightDp;
        final boolean isLargeScreen = isMediumScreen(composerImpl);
        // Example: a 400x800 dp portrait phone, assuming it is not medium-sized, gets 1.020
        // horizontally and 1.031 vertically. Neither is capped, so the padding grows slightly.
        float scaleFactorWidth = actualWidth / 392.0f;
        float scaleFactorHeight = actualHeight / 776.0f;
        if (isLargeScreen) {
            scaleFactorWidth = Math.min(scaleFactorWidth, 1.0F);
            scaleFactorHeight = Math.min(scaleFactorHeight, 1.0F);
        }
        final float scaledTop = top * scaleFactorHeight;
        final float scaledBottom = bottom * scaleFactorHeight;
        final float scaledStart = start * scaleFactorWidth;
        final float scaledEnd = end * scaleFactorWidth;
        // Vertical boost: 2x on short screens, shrinking to none at 776 dp height
        float verticalBoost = 2.0f;
        // The boost is computed for any screen taller than 365 dp but applied below only on medium
        // screens. Heights over 776 dp clamp the fraction to 1.
        if (DpUtils.compare(actualHeight, 365.0f) > 0) {
            final float fraction = ComparisonUtils.coerceIn((actualHeight - 365.0f) / 411.0f, 0.0f, 1.0f);
            verticalBoost = 0.0f + (1.0f - fraction) * 2.0f;
        }
        float resultTop = scaledTop;
        float resultBottom = scaledBottom;
        // Boosted values replace scaled ones only when larger, so for positive padding the boost
        // matters only while it exceeds 1, which means heights under about 570.5 dp. Example: a
        // landscape phone 400 dp tall gets fraction 35/411 ≈ 0.085 and boost ≈ 1.83, so a top of
        // 16 becomes 16·(400/776) ≈ 8.25 and then about 15.1. A negative value is multiplied only
        // when the boost is under 1.
        if (isLargeScreen) {
            if (DpUtils.compare(scaledTop * verticalBoost, scaledTop) > 0) {
                resultTop = scaledTop * verticalBoost;
            }
            if (DpUtils.compare(scaledBottom * verticalBoost, scaledBottom) > 0) {
                resultBottom = scaledBottom * verticalBoost;
            }
        }
        final ModifierChain padded = PaddingModifiers.padding(modifier, scaledStart, resultTop, scaledEnd, resultBottom);
        composerImpl.endGroup(false);
        return padded;
    }

    public static final ModifierChain textScaledHeight(ModifierChain fillMaxWidth, float density, UiComposer getCurrentComposer, int defaultFlags) {
        fillMaxWidth.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) getCurrentComposer;
        composerImpl.startGroup(-1282953913);
        // Height is the dp amount passed as density times getTextScale, so it follows both the
        // screen size and the user's text size level. Example: 40 at text scale 1.2 gives 48.
        final ModifierChain scaledFontSize = SizeModifiers.height(fillMaxWidth, getTextScale(0, composerImpl) * density);
        composerImpl.endGroup(false);
        return scaledFontSize;
    }

    /**
     * Sets only a minimum height, equal to density times the capped screen factor used by
     * scaledWidth.
     */
    public static final ModifierChain scaledMinHeight(ModifierChain fillMaxWidth, float density, UiComposer getCurrentComposer) {
        fillMaxWidth.getClass();
        UiComposerImpl composerImpl = (UiComposerImpl) getCurrentComposer;
        composerImpl.startGroup(92442674);
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        float actualWidth = configuration.screenWidthDp;
        float actualHeight = configuration.screenHeightDp;
        boolean isLargeScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt((actualHeight / 776.0f) * (actualWidth / 392.0f));
        final float scaleFactor = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        final ModifierChain scaledHeight = SizeModifiers.minHeight(fillMaxWidth, density * scaleFactor);
        composerImpl.endGroup(false);
        return scaledHeight;
    }

    /**
     * Bounds height between a scaled minimum and a scaled maximum taken from density. Flag bit 1
     * leaves the minimum unspecified (NaN); otherwise it defaults to 100 before scaling, so at
     * factor 0.870 it becomes about 87. A NaN density keeps the maximum unspecified.
     */
    public static final ModifierChain scaledHeightIn(ModifierChain fillMaxWidth, float density, UiComposer getCurrentComposer, int defaultFlags) {
        fillMaxWidth.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) getCurrentComposer;
        composerImpl.startGroup(259669867);
        final float unspecified = Float.NaN;
        float minValue;
        if ((defaultFlags & 0x1) != 0x0) {
            minValue = Float.NaN;
        }
        else {
            minValue = 100.0f;
        }
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        float actualWidth = configuration.screenWidthDp;
        float actualHeight = configuration.screenHeightDp;
        boolean isLargeScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt((actualWidth / 392.0f) * (actualHeight / 776.0f));
        final float scaleFactor = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        final ModifierChain scaledWidth = SizeModifiers.heightIn(fillMaxWidth, DpUtils.isEqual(minValue, Float.NaN) ^ true ? minValue * scaleFactor : Float.NaN, DpUtils.isEqual(density, Float.NaN) ^ true ? density * scaleFactor : unspecified);
        composerImpl.endGroup(false);
        return scaledWidth;
    }

    /**
     * Applies only when the base serializer is sealed; for any other serializer the check returns
     * at once. If the concrete subclass's descriptor already has an element named like the class
     * discriminator s, that property and the discriminator would share a name. In that case a JSON
     * exception is raised naming both serial names and the discriminator.
     */
    public static final void checkDiscriminatorConflict(final SerializerLike serializerLike, final SerializerLike serializerLike2, final String s) {
        if (!(serializerLike instanceof SealedSerializerLike)) {
            return;
        }
        final DescriptorLike descriptor = serializerLike2.getDescriptor();
        descriptor.getClass();
        if (DescriptorNames.elementNames(descriptor).contains(s)) {
            final String baseName = ((SealedSerializerLike) serializerLike).getDescriptor().getSerialName();
            ExceptionFactoryKt.throwJsonException(ComposeTextHelper.concat("Sealed class '", serializerLike2.getDescriptor().getSerialName(), "' cannot be serialized as base class '", baseName, "' because it has property name that conflicts with JSON class discriminator '"), s, "'. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism");
        }
    }

    /**
     * Returns the integer mean of the sample values plus the buffer's baseline, or 0 for an empty
     * list, with no baseline added. Division truncates toward zero: values 3 and 4 give 7/2 = 3,
     * and a baseline of 10 then makes 13. The running sum is an int, so totals beyond
     * Integer.MAX_VALUE wrap.
     */
    public static final int computeAverage(final SampleBuffer sampleBuffer) {
        final List samples = sampleBuffer.samples;
        if (samples.isEmpty()) {
            return 0;
        }
        final int size = samples.size();
        int sum = 0;
        for (int i = 0; i < size; ++i) {
            sum += ((Sample) samples.get(i)).value;
        }
        return sum / samples.size() + sampleBuffer.baseline;
    }

    /**
     * Tries the names in PROVIDER_NAMES in order and returns the first provider registered with
     * java.security.Security. Returns null when none of the three is installed.
     */
    public static Provider findSecurityProvider() {
        for (int i = 0; i < 3; ++i) {
            final Provider provider = Security.getProvider(UtilityHelpers.PROVIDER_NAMES[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Signed bytes -128 to -65 are 0x80 to 0xBF, the UTF-8 continuation bytes. Every other value,
     * whether ASCII or a lead byte, makes this true.
     */
    public static boolean isAsciiOrLeadByte(final byte b) {
        return b > -65;
    }

    /**
     * Reads the first chunk header and accepts only two specific chunk ids. It then reads the next
     * four bytes into the scratch buffer and accepts only one form type. A wrong id returns false
     * silently, while a wrong form type logs a warning with its numeric value before returning
     * false. Read errors propagate as IOException, and the input stays positioned after the bytes
     * consumed.
     */
    public static boolean isWavHeader(final WavInput wavInput) throws IOException {
        final ScratchBuffer scratchBuffer = new ScratchBuffer(8);
        final int id = WavChunkHeader.read(wavInput, scratchBuffer).id;
        if (id != 1380533830 && id != 1380333108) {
            return false;
        }
        wavInput.readFully(scratchBuffer.data, 0, 4);
        // Rewinds the buffer so readInt starts at the four bytes just copied to index 0.
        scratchBuffer.setPosition(0);
        final int formType = scratchBuffer.readInt();
        if (formType != 1463899717) {
            final int length = String.valueOf(formType).length();
            final StringBuilder sb = new StringBuilder(length + 23);
            sb.append("Unsupported form type: ");
            sb.append(formType);
            LogHelper.warn("WavHeaderReader", sb.toString());
            return false;
        }
        return true;
    }

    /**
     * Reads chunk headers in sequence until one has the requested id, then returns that header;
     * every other chunk is logged and skipped. If a skip would exceed Integer.MAX_VALUE bytes, the
     * loop stops and an exception from ExceptionFactory is thrown naming the chunk id. End of
     * input and read failures surface as IOException from the reads.
     */
    public static WavChunkHeader skipToWavChunk(final int id, final WavInput wavInput, final ScratchBuffer scratchBuffer) throws IOException {
        WavChunkHeader chunkHeader = WavChunkHeader.read(wavInput, scratchBuffer);
        int chunkId;
        while (true) {
            chunkId = chunkHeader.id;
            if (chunkId == id) {
                return chunkHeader;
            }
            final int length = String.valueOf(chunkId).length();
            LogUtils.logWithValue(new StringBuilder(length + 28), "Ignoring unknown WAV chunk: ", chunkId, "WavHeaderReader");
            final long size = chunkHeader.size;
            // Chunk bodies are padded to an even number of bytes
            long bytesToSkip = 8L + size;
            if ((1L & size) != 0x0L) {
                // Example: size 5 is odd, so 9 + 5 = 14 bytes are skipped. Size 6 gives 8 + 6 = 14
                // as well.
                bytesToSkip = 9L + size;
            }
            // skipFully takes an int, so a larger count is refused here rather than truncated by
            // the cast below.
            if (bytesToSkip > 2147483647L) {
                break;
            }
            wavInput.skipFully((int) bytesToSkip);
            chunkHeader = WavChunkHeader.read(wavInput, scratchBuffer);
        }
        final int length = String.valueOf(chunkId).length();
        final StringBuilder sb = new StringBuilder(length + 40);
        sb.append("Chunk is too large (~2GB+) to skip; id: ");
        sb.append(chunkId);
        throw ExceptionFactory.create(sb.toString());
    }

    /**
     * Renders a full-width card with rounded corners of radius 10 and the theme's surface color,
     * drawing the item through a content lambda. Dirty bits follow the composer's layout. Bits 0x6
     * track featureItem: 4 means changed and 2 unchanged. Bits 0x180 track the modifier: 256 means
     * changed and 128 unchanged.
     */
    public static final void FeatureItemCard(final FeatureItem featureItem, final boolean selected, final ModifierChain modifierChain, final UiComposer composer, final int changedFlags) {
        featureItem.getClass();
        modifierChain.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1208520471);
        int dirty;
        if ((changedFlags & 0x6) == 0x0) {
            boolean itemChanged;
            // Bit 0x8 in changedFlags selects an identity comparison through changedInstance
            // instead of changed.
            if ((changedFlags & 0x8) == 0x0) {
                itemChanged = composerImpl.changed(featureItem);
            }
            else {
                itemChanged = composerImpl.changedInstance(featureItem);
            }
            // Example: changedFlags 0 and an unchanged item give dirty 2.
            dirty = (changedFlags | (itemChanged ? 4 : 2));
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x180) == 0x0) {
            int modifierBits;
            if (composerImpl.changed(modifierChain)) {
                modifierBits = 256;
            }
            else {
                modifierBits = 128;
            }
            dirty |= modifierBits;
        }
        // The body runs when bit 1 forces it or when any tracked parameter changed. (dirty & 0x83)
        // == 0x82 means both parameters are known unchanged and nothing forces a run, so the group
        // is skipped.
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x83) != 0x82)) {
            final AndroidContext androidContext = (AndroidContext) composerImpl.consume(CompositionLocals.LOCAL_COLORS);
            // The content lambda is wrapped by composableLambda under a fixed key and captures
            // both the colors and the item.
            CardSurfaces.surface(SizeModifiers.fillWidth(modifierChain), CornerShapes.rounded(10.0f), androidContext.surfaceColor(), null, 4.0f, FilterSlider.composableLambda(-515418714, new ItemContentBlock(androidContext, featureItem, (byte) 14), composerImpl), composerImpl, 1769472, 24);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, the stored block lets the composer rerun this call with the
        // original arguments and flags.
        final NodeKey endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableRestartBlock(featureItem, selected, modifierChain, changedFlags);
        }
    }

    /**
     * Hosts the caller's content in a node driven by a remembered TagHolder. Bit 1 of defaultFlags
     * means the modifier was not supplied. In that case its dirty slot is marked settled (0x6) and
     * the modifier is replaced by FocusNodeMod.EMPTY before use.
     */
    public static final void BoxWithTag(ModifierChain modifier, final TwoArgFunction content, final UiComposer composer, final int changedFlags, final int defaultFlags) {
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1298353104);
        final int modifierDefault = defaultFlags & 0x1;
        int dirty;
        if (modifierDefault != 0x0) {
            dirty = (changedFlags | 0x6);
        }
        else if ((changedFlags & 0x6) == 0x0) {
            int modifierBits;
            if (composerImpl.changed(modifier)) {
                modifierBits = 4;
            }
            else {
                modifierBits = 2;
            }
            dirty = (changedFlags | modifierBits);
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            int contentBits;
            if (composerImpl.changedInstance(content)) {
                contentBits = 32;
            }
            else {
                contentBits = 16;
            }
            dirty |= contentBits;
        }
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            if (modifierDefault != 0x0) {
                modifier = FocusNodeMod.EMPTY;
            }
            // The holder is created once at this slot position and returned by rememberedValue on
            // later recompositions.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = new TagHolder(TagDefaults.DEFAULT);
                composerImpl.updateRememberedValue(remembered);
            }
            // Shifting left by 3 moves the modifier bits (0x6) to 0x30 and the content bits (0x30)
            // to 0x180, which are the slots SetNodeContent expects. Masking with 0x3F0 clears the
            // low bits, so the holder is checked there afresh. Example: dirty 0x12 becomes 0x90.
            SetNodeContent((TagHolder) remembered, modifier, content, composerImpl, dirty << 3 & 0x3F0);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final NodeKey endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableRestartBlock(modifier, content, changedFlags, defaultFlags);
        }
    }

    /**
     * Emits one layout node and pushes the holder, composition context, content, local map,
     * modifier and compound key into it through setter keys. Parameter slots are 0x6 for the
     * holder, 0x30 for the modifier and 0x180 for the content. The group runs unless bit 1 is
     * clear and all three report unchanged (0x92).
     */
    public static final void SetNodeContent(final TagHolder holder, final ModifierChain modifierChain, final TwoArgFunction content, final UiComposer composer, final int changedFlags) {
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-511989831);
        int dirty;
        if ((changedFlags & 0x6) == 0x0) {
            dirty = (composerImpl.changedInstance(holder) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= composerImpl.changed(modifierChain) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
            // The compound key hash identifies this call's position in the composition, folded
            // from long to int. It is stored on the node as its composite key below.
            final int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            final CompositionContextRef compositionContext = CompositionContexts.rememberContext(composerImpl);
            final ModifierChain materialized = PaddingPlaceholder.materialize(composerImpl, modifierChain);
            final LocalValueMap localValueMap = composerImpl.currentLocalMap();
            // startNode must be followed by either createNode, when inserting for the first time,
            // or useNode, when updating an existing node. The later endGroup(true) closes that
            // node group.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(FocusNode.CONSTRUCTOR);
            }
            else {
                composerImpl.useNode();
            }
            ListUtilsKt.set(composerImpl, holder.holderSetter, holder);
            ListUtilsKt.set(composerImpl, holder.contextSetter, compositionContext);
            ListUtilsKt.set(composerImpl, holder.contentSetter, content);
            ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_LOCAL_MAP, localValueMap);
            ListUtilsKt.init(composerImpl, ComposeNodeKeys.INIT_NODE);
            ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, materialized);
            final Integer compositeKey = hashCode;
            ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_COMPOSITE_KEY, compositeKey);
            composerImpl.endGroup(true);
            // When not skipping, a side effect is registered whose action is remembered and
            // rebuilt only if the holder instance changed. When skipping, an empty group with a
            // different key is opened and closed instead.
            if (!composerImpl.isSkipping()) {
                composerImpl.startGroup(-1259245908);
                final boolean changedInstance = composerImpl.changedInstance(holder);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changedInstance || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new SideEffectBlock(holder, (byte) 5);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                ComposeEffects.sideEffect((Action) rememberedValue, composerImpl);
                composerImpl.endGroup(false);
            }
            else {
                composerImpl.startGroup(-1259187287);
                composerImpl.endGroup(false);
            }
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final NodeKey endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SetNodeContentBlock(holder, modifierChain, content, changedFlags, (byte) 1);
        }
    }

    public static final AdapterWrapper wrapAsAdapter(final ExternalAdapter externalAdapter) {
        // getClass only forces a NullPointerException on null. The adapter is then wrapped in a
        // new AdapterWrapper.
        externalAdapter.getClass();
        return new AdapterWrapper(externalAdapter);
    }

    public static final SourceWrapper wrapAsSource(final ExternalSource externalSource) {
        // Same null check as wrapAsAdapter, then wraps the source in a new SourceWrapper on each
        // call.
        externalSource.getClass();
        return new SourceWrapper(externalSource);
    }

    // Screen scale combined with the user's text size level (10% per step)
    public static final float getTextScale(int changedFlags, UiComposer composer) {
        // Loads dimension settings from the current Context and reads textScaleLevel through an
        // observed state with initial value 0. Example: level 2 on a 392x776 dp screen that is not
        // medium-sized gives (2·0.1 + 1)·1 = 1.2. The same level on a large tablet, capped at
        // factor 1, also gives 1.2.
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(-1371856171);
        DimensionUtils.load((Context) composerImpl.consume(ConfigLocals.LOCAL_CONTEXT));
        ObservedState textScaleLevel = SearchStateKt.collectAsState(DimensionUtils.textScaleLevel, 0, composerImpl, 48, 2);
        Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        final boolean isLargeScreen = isMediumScreen(composerImpl);
        final float screenWidthDp = configuration.screenWidthDp;
        final float scale = (float) Math.sqrt(configuration.screenHeightDp / 776.0F * (screenWidthDp / 392.0F));
        final float dpi = isLargeScreen ? Math.min(scale, 1.0F) : scale;
        final float textScale = (((Number) textScaleLevel.getValue()).intValue() * 0.1F + 1.0F) * dpi;
        composerImpl.endGroup(false);
        return textScale;
    }

    public static final void validatePolymorphicSerializer(final PaddingModifiers kind) {
        // Rejects descriptor kinds that cannot stand as the actual serializer in polymorphic
        // serialization. Enums, primitives and polymorphic kinds each go to Failures.error with a
        // specific message; any other kind returns normally.
        kind.getClass();
        if (kind instanceof EnumDescriptorKind) {
            Failures.error("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead");
            return;
        }
        if (kind instanceof PrimitiveDescriptorKind) {
            Failures.error("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead");
            return;
        }
        if (!(kind instanceof PolymorphicDescriptorKind)) {
            return;
        }
        Failures.error("Actual serializer for polymorphic cannot be polymorphic itself");
    }

    public static final String getClassDiscriminator(final ClassDiscriminatorSettings classDiscriminatorSettings, final DescriptorLike descriptor) {
        descriptor.getClass();
        classDiscriminatorSettings.getClass();
        // The first ClassDiscriminator annotation on the descriptor overrides the configured
        // default, and any later ones are ignored. Without one, the configuration's
        // classDiscriminator is returned.
        for (final Annotation annotation : (List<Annotation>) descriptor.getAnnotations()) {
            if (annotation instanceof ClassDiscriminator) {
                return ((ClassDiscriminator) annotation).discriminator();
            }
        }
        return classDiscriminatorSettings.configuration.classDiscriminator;
    }

    public static String getMethodSignature(final FieldDescriptor fieldDescriptor, final int flags) {
        // Builds a JVM-style method descriptor. Bit 1 of flags appends the return type, and bit 2
        // prefixes the name, using "<init>" for constructors. Parameters are the extension
        // receiver, if any, followed by the value parameters, each rendered by
        // SignatureRenderer.mapType. Example: flags 3 on a member named foo with one parameter and
        // a Unit return yields "foo(" + the rendered parameter + ")V".
        final boolean withReturnType = (flags & 0x1) != 0x0;
        final boolean withName = (flags & 0x2) != 0x0;
        fieldDescriptor.getClass();
        final StringBuilder sb = new StringBuilder();
        if (withName) {
            if (fieldDescriptor instanceof ConstructorDescriptorLike) {
                sb.append("<init>");
            }
            else {
                final String asString = ((NamedDescriptor) fieldDescriptor).getName().asString();
                asString.getClass();
                sb.append(asString);
            }
        }
        sb.append("(");
        final ReceiverParameter extensionReceiver = fieldDescriptor.getExtensionReceiver();
        final RenderContext renderContext = RenderContext.INSTANCE;
        if (extensionReceiver != null) {
            final TypeDescriptor type = extensionReceiver.getType();
            type.getClass();
            sb.append((RenderedType) SignatureRenderer.mapType(type, RenderOptions.DEFAULT, renderContext));
        }
        for (final ValueParameter valueParameter : (List<ValueParameter>) fieldDescriptor.getValueParameters()) {
            final TypeDescriptor type2 = valueParameter.getType();
            type2.getClass();
            sb.append((RenderedType) SignatureRenderer.mapType(type2, RenderOptions.DEFAULT, renderContext));
        }
        sb.append(")");
        if (withReturnType) {
            if (!(fieldDescriptor instanceof ConstructorDescriptorLike)) {
                final TypeDescriptor returnType = fieldDescriptor.getReturnType();
                returnType.getClass();
                final SimpleName unitName = BuiltIns.UNIT_NAME;
                // A Unit return normally renders as V. It is mapped through SignatureRenderer
                // instead when TypeChecks.isVoid holds or the descriptor is a JavaSetter.
                if (BuiltIns.isUnit(returnType, StandardTypes.UNIT_TYPE)) {
                    final TypeDescriptor returnType2 = fieldDescriptor.getReturnType();
                    returnType2.getClass();
                    if (!TypeChecks.isVoid(returnType2) && !(fieldDescriptor instanceof JavaSetter)) {
                        sb.append("V");
                    }
                    else {
                        final TypeDescriptor returnType3 = fieldDescriptor.getReturnType();
                        returnType3.getClass();
                        sb.append((RenderedType) SignatureRenderer.mapType(returnType3, RenderOptions.DEFAULT, renderContext));
                    }
                }
                else {
                    final TypeDescriptor returnType4 = fieldDescriptor.getReturnType();
                    returnType4.getClass();
                    sb.append((RenderedType) SignatureRenderer.mapType(returnType4, RenderOptions.DEFAULT, renderContext));
                }
            }
            else {
                // Constructors always end in V, whatever their return type.
                sb.append("V");
            }
        }
        return sb.toString();
    }

    public static final String getQualifiedName(DeclarationLike parent) {
        // Returns "ClassName.signature" for a declaration whose source is a named class and whose
        // container is a member declaration. It returns null for local declarations, non-class
        // sources, special names and any other container. The class name comes from the platform
        // mapping when the class id has one, and from SignatureRenderer otherwise. The signature
        // uses flags 3, so it includes both the name and the return type.
        if (DeclarationChecks.isLocal(parent)) {
            return null;
        }
        final Declaration source = parent.getSourceElement();
        final ClassDeclaration classDeclaration = source instanceof ClassDeclaration ? (ClassDeclaration) source : null;
        if (classDeclaration == null || classDeclaration.getName().special) {
            return null;
        }
        final DeclarationLike container = parent.getContainingDeclaration();
        MemberDeclaration memberDeclaration;
        if (container instanceof MemberDeclaration) {
            memberDeclaration = (MemberDeclaration) container;
        }
        else {
            memberDeclaration = null;
        }
        if (memberDeclaration == null) {
            return null;
        }
        final String signature = getMethodSignature(memberDeclaration, 3);
        final String prefix = PlatformClassMapping.PREFIX;
        final PlatformClass platformClass = PlatformClassMapping.mapToPlatform(ClassIdUtils.getClassId(classDeclaration).fqName);
        String fqName;
        if (platformClass != null) {
            fqName = PlatformNames.toFqName(platformClass);
        }
        else {
            fqName = SignatureRenderer.className(classDeclaration, StrategyHolder.CLASS_NAME_MODE);
        }
        final StringBuilder sb = new StringBuilder(fqName);
        sb.append('.');
        sb.append(signature);
        return sb.toString();
    }

    public static Handler createHandler(final Looper looper) {
        // On API 28 and above, ScoreUtils.createAsync builds the handler. Earlier versions call
        // the hidden Handler(Looper, Callback, boolean) constructor reflectively, with async true
        // and a null callback.
        if (Build.VERSION.SDK_INT >= 28) {
            return ScoreUtils.createAsync(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        }
        catch (final IllegalAccessException | InstantiationException | NoSuchMethodException ex) {
            // If the constructor cannot be found or invoked, a warning is logged and an ordinary
            // Handler on the same looper is returned instead.
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", (Throwable) ex);
            return new Handler(looper);
        }
        catch (final InvocationTargetException ex2) {
            // Failures thrown by the constructor itself are unwrapped. Runtime exceptions and
            // errors are rethrown as they are, and any other cause goes to ErrorReporter.rethrow;
            // null is returned only if that call returns normally.
            final Throwable cause = ex2.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (!(cause instanceof Error)) {
                ErrorReporter.rethrow(cause);
                return null;
            }
            throw (Error) cause;
        }
    }

    // Collects per-item selections for every item between the start and end anchors.
    public static final TimeRange buildSubrange(final TextSelection textSelection, final ArrayList list, final OneArgFunction keyOf, final TwoArgFunction middleSelection, final FourArgFunction edgeSelection) {
        // When both anchors share a key, the whole selection belongs to one item, so the result
        // maps that key straight to the input selection. Otherwise each key is located by a linear
        // scan for its first matching index in list, giving -1 if absent.
        final long startKey = textSelection.start.offset;
        final SelectionAnchor end = textSelection.end;
        final long endKey = end.offset;
        if (startKey == endKey) {
            final TimeRange empty = TimeRanges.EMPTY;
            final TimeRange single = new TimeRange();
            single.put(startKey, textSelection);
            return single;
        }
        Iterator iterator = list.iterator();
        boolean reversed = false;
        int startIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                startIndex = -1;
                break;
            }
            if (((Number) keyOf.invoke(iterator.next())).longValue() == startKey) {
                break;
            }
            ++startIndex;
        }
        Iterator endIterator = list.iterator();
        int endIndex = 0;
        while (true) {
            if (!endIterator.hasNext()) {
                endIndex = -1;
                break;
            }
            if (((Number) keyOf.invoke(endIterator.next())).longValue() == endKey) {
                break;
            }
            ++endIndex;
        }
        // If either key is missing from list, the shared TimeRanges.EMPTY is returned. Otherwise
        // every item from the lower to the higher index, inclusive, gets a selection, and reversed
        // is true when the start anchor comes after the end anchor. Example: keys 10, 20, 30 with
        // start 30 and end 10 give indices 2 and 0, so reversed is true. Item 10 then gets
        // edgeSelection with FALSE, 20 gets middleSelection, and 30 gets edgeSelection with TRUE.
        if (startIndex != -1 && endIndex != -1) {
            int min = Math.min(startIndex, endIndex);
            final int max = Math.max(startIndex, endIndex);
            if (startIndex > endIndex) {
                reversed = true;
            }
            final TimeRange empty = TimeRanges.EMPTY;
            final TimeRange range = new TimeRange();
            if (min <= max) {
                while (true) {
                    final Object item = list.get(min);
                    final long longValue = ((Number) keyOf.invoke(item)).longValue();
                    TextSelection itemSelection;
                    if (longValue == startKey) {
                        itemSelection = (TextSelection) edgeSelection.invoke(item, Boolean.TRUE, textSelection.start.selectableId, reversed);
                    }
                    else if (longValue == endKey) {
                        itemSelection = (TextSelection) edgeSelection.invoke(item, Boolean.FALSE, end.selectableId, reversed);
                    }
                    else {
                        itemSelection = (TextSelection) middleSelection.invoke(item, reversed);
                    }
                    // Items whose selection function returns null are left out, so the range may
                    // hold fewer entries than the span it covers.
                    if (itemSelection != null) {
                        range.put(longValue, itemSelection);
                    }
                    if (min == max) {
                        return range;
                    }
                    ++min;
                }
            }
            return range;
        }
        final TimeRange empty = TimeRanges.EMPTY;
        empty.getClass();
        return empty;
    }

    public static int divideCeiling(int dividend, int divisor) {
        // Integer division rounded with RoundingMode.CEILING, which is fixed here, so only the
        // CEILING case of the switch is taken. A zero divisor throws ArithmeticException first.
        // Java's / truncates toward zero, and a nonzero remainder adds sign only when sign is
        // positive. Example: 7/2 gives quotient 3, remainder 1 and sign +1, so the result is 4.
        // For -7/2 the quotient is -3, the remainder -1 and the sign -1, so the result stays -3,
        // the ceiling of -3.5.
        final RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        final int quotient = dividend / divisor;
        final int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // +1 or -1, the sign of the exact quotient
            final int sign = (dividend ^ divisor) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    if (remainder != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (sign < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (sign > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    final int absRemainder = Math.abs(remainder);
                    final int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (comparison == 0) {
                        final RoundingMode halfUp = RoundingMode.HALF_UP;
                        final RoundingMode halfEven = RoundingMode.HALF_EVEN;
                        return quotient;
                    }
                    if (comparison > 0) {
                        break;
                    }
                    return quotient;
                }
                default:
                    Failures.fail();
                    return 0;
            }
            return quotient + sign;
        }
        return quotient;
    }

    public static final ModifierChain withScrollHandler(final ModifierChain modifierChain, final ScrollHandler scrollHandler) {
        // Appends a ScrollHandlerModifier to the end of the chain, after every modifier already
        // present.
        return modifierChain.then(new ScrollHandlerModifier(scrollHandler));
    }

    public static final Object invokeAction(final ActionNoArg actionNoArg, final ActionScope actionScope) {
        // Both arguments are null-checked through getClass before the action runs, and the
        // action's result is returned as it is.
        actionNoArg.getClass();
        actionScope.getClass();
        return actionNoArg.invoke();
    }

    public static final boolean isEnabledAccessible(final SemanticsEntry semanticsEntry) {
        // True only when the node's DISABLED entry is not equal to SemanticsValues.DEFAULT and the
        // node offers a click or set-text action. A missing DISABLED entry compares as null.
        final NodeIndex config = semanticsEntry.config;
        final Object value = config.get(SemanticsKeys.DISABLED);
        return !Equality.areEqual(value == null ? null : value, SemanticsValues.DEFAULT)
                && (config.contains(SemanticsActionKeys.CLICK) || config.contains(SemanticsActionKeys.SET_TEXT));
    }

    public static final boolean isLargeScreen(final UiComposer composer) {
        // Same test as isMediumScreen with higher thresholds. It is true when the smaller dp side
        // is at least 800, the physical diagonal is at least 8 inches, or the orientation is
        // landscape (Configuration.ORIENTATION_LANDSCAPE is 2). Example: 1080x2400 px at 400 dpi
        // on both axes is about 2631.8/400 ≈ 6.58 inches, which is below the threshold.
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        final Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        final DisplayMetrics displayMetrics = ((Context) composerImpl.consume(ConfigLocals.LOCAL_CONTEXT)).getResources().getDisplayMetrics();
        final float min = Math.min((float) configuration.screenWidthDp, (float) configuration.screenHeightDp);
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        final double width = widthPixels;
        final double height = heightPixels;
        boolean largeDiagonal = false;
        // Diagonal in inches from pixel counts and the average dpi
        if (Math.sqrt(height * height + width * width) / ((displayMetrics.xdpi + displayMetrics.ydpi) / 2.0) >= 8.0) {
            largeDiagonal = true;
        }
        return DpUtils.compare(min, 800.0f) >= 0 || largeDiagonal || configuration.orientation == 2;
    }

    public static final boolean areEquivalent(final TypeRef typeRef, final TypeRef typeRef2) {
        // When FlagHolder.enabled is set, the types are compared as FlaggedValue payloads through
        // FlagUtils. Otherwise identical references are equal at once. Next, the default
        // strategy's equality callback decides if it exists and returns non-null. Only after that
        // does the structural comparison run with fresh default options. The casts throw
        // ClassCastException for arguments of another implementation type.
        typeRef.getClass();
        typeRef2.getClass();
        if (FlagHolder.enabled) {
            return FlagUtils.areFlagsEqual(((FlaggedValue) typeRef).value, ((FlaggedValue) typeRef2).value);
        }
        final TypeStrategy strategy = StrategyHolder.DEFAULT_STRATEGY;
        final SerializerOptions serializerOptions = new SerializerOptions(false, false, false, strategy, Defaults.INSTANCE, Behaviours.INSTANCE);
        final WrappedType wrappedType = (WrappedType) typeRef;
        final WrappedType wrappedType2 = (WrappedType) typeRef2;
        if (wrappedType == wrappedType2) {
            return true;
        }
        final TwoArgFunction equality = strategy.getEquality();
        Boolean result;
        if (equality != null) {
            result = (Boolean) equality.invoke(wrappedType, wrappedType2);
        }
        else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        return ComposeNodeKeys.STRUCTURAL.areEqual(serializerOptions, strategy, wrappedType, wrappedType2);
    }

    public static final boolean isMediumScreen(final UiComposer composer) {
        // Decides whether the scaling helpers cap their factor at 1. It is true when the smaller
        // dp side is at least 600, the diagonal computed from pixel counts and average dpi reaches
        // 7 inches, or the orientation is landscape (2). A phone that fails both size tests in
        // portrait still counts as medium once rotated.
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        final Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        final DisplayMetrics displayMetrics = ((Context) composerImpl.consume(ConfigLocals.LOCAL_CONTEXT)).getResources().getDisplayMetrics();
        final float min = Math.min((float) configuration.screenWidthDp, (float) configuration.screenHeightDp);
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        final double width = widthPixels;
        final double height = heightPixels;
        boolean largeDiagonal = false;
        // Diagonal in inches from pixel counts and the average dpi
        if (Math.sqrt(height * height + width * width) / ((displayMetrics.xdpi + displayMetrics.ydpi) / 2.0) >= 7.0) {
            largeDiagonal = true;
        }
        return DpUtils.compare(min, 600.0f) >= 0 || largeDiagonal || configuration.orientation == 2;
    }

    public static int log2Exact(final int value) {
        // Base-2 logarithm of an exact power of two, with RoundingMode.UNNECESSARY fixed. The test
        // (value - 1) & value == 0 holds only for powers of two; any other value throws
        // ArithmeticException. Example: 8 has 28 leading zeros, so the result is 31 - 28 = 3,
        // while 12 throws. Zero or negative input goes to Failures.require with a message
        // containing the value, and 0 is returned only if that call returns.
        final RoundingMode mode = RoundingMode.UNNECESSARY;
        if (value > 0) {
            final int one = 1;
            switch (mode) {
                case UNNECESSARY:
                    if (((value > 0 ? 1 : 0) & ((value - 1 & value) != 0 ? 0 : one)) == 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(value - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    // compares against the leading bits of sqrt(2)
                    final int numberOfLeadingZeros = Integer.numberOfLeadingZeros(value);
                    return 31 - numberOfLeadingZeros + (~~((-1257966797 >>> numberOfLeadingZeros) - value) >>> 31);
                }
                default:
                    Failures.fail();
                    return 0;
            }
            return 31 - Integer.numberOfLeadingZeros(value);
        }
        Failures.require(TextFormat.format(value, "x (", ") must be > 0"));
        return 0;
    }

    public static final AnchorState mergeAnchorState(final AnchorState anchorState, final AnchorState anchorState2) {
        // The result depends first on the second state's ordinal: 0 gives BEFORE and 2 gives
        // AFTER. Ordinal 1 defers to the first state, whose ordinals 0, 1 and 2 give BEFORE, ON
        // and AFTER. Any other ordinal calls Unreachable.fail, and null is returned only if that
        // returns.
        final int ordinal = anchorState2.ordinal();
        AnchorState anchorState3;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Unreachable.fail();
                    return null;
                }
                anchorState3 = AnchorState.AFTER;
            }
            else {
                final int ordinal2 = anchorState.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            Unreachable.fail();
                            return null;
                        }
                        anchorState3 = AnchorState.AFTER;
                    }
                    else {
                        anchorState3 = AnchorState.ON;
                    }
                }
                else {
                    anchorState3 = AnchorState.BEFORE;
                }
            }
        }
        else {
            anchorState3 = AnchorState.BEFORE;
        }
        return anchorState3;
    }

    public static final ModifierChain applyScaledBorder(final ModifierChain modifierChain, final float width, final long color, final BorderShape borderShape, final UiComposer composer, final int changedFlags) {
        // Border width is multiplied by getTextScale, so it grows with the user's text size level
        // as well as with the screen; for example, 2 at scale 1.2 becomes 2.4. The packed color
        // long is wrapped in a BorderColor.
        modifierChain.getClass();
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(-1495881402);
        final ModifierChain bordered = BorderModifiers.border(modifierChain, getTextScale(0, composerImpl) * width, new BorderColor(color), borderShape);
        composerImpl.endGroup(false);
        return bordered;
    }

    public static final long getScaledSpacingPacked(final int spacing, final UiComposer composer) {
        // Unlike getTextScale, this adds a flat 2 per text scale level to the screen-scaled
        // spacing, then truncates to int before packing. Example: spacing 14 at factor 0.870 and
        // level 1 gives 12.18 + 2 = 14.18, which is packed as 14.
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startGroup(993834654);
        DimensionUtils.load((Context) composerImpl.consume(ConfigLocals.LOCAL_CONTEXT));
        final ObservedState textScaleLevel = SearchStateKt.collectAsState(DimensionUtils.textScaleLevel, 0, composerImpl, 48, 2);
        final Configuration configuration = (Configuration) composerImpl.consume(ConfigLocals.LOCAL_CONFIGURATION);
        final float screenWidthDp = configuration.screenWidthDp;
        final float screenHeightDp = configuration.screenHeightDp;
        final boolean mediumScreen = isMediumScreen(composerImpl);
        final float scale = (float) Math.sqrt(screenHeightDp / 776.0f * (screenWidthDp / 392.0f));
        final float scaleFactor = mediumScreen ? Math.min(scale, 1.0F) : scale;
        final long pack = TextUnits.pack((int) (spacing * scaleFactor + ((Number) textScaleLevel.getValue()).intValue() * 2));
        composerImpl.endGroup(false);
        return pack;
    }

    public CompletionState swapCompletion(final CompletionHolder completionHolder) {
        // Atomically replaces the holder's completion state with the CLOSED marker and returns the
        // previous value. Later swaps return CLOSED unless another write intervenes.
        return (CompletionState) AtomicFields.COMPLETION.getAndSet(completionHolder, CompletionState.CLOSED);
    }

    public SyncNode swapWaiters(final CompletionHolder completionHolder) {
        // Same get-and-set pattern for the waiter list head: it leaves SyncNode.CLOSED behind and
        // returns the previous head.
        return (SyncNode) AtomicFields.WAITERS.getAndSet(completionHolder, SyncNode.CLOSED);
    }

    public void setNextLazy(final SyncNode syncNode, final SyncNode syncNode2) {
        // lazySet is an ordered write without a full fence. Other threads see it after this
        // thread's earlier writes, but possibly not at once.
        AtomicFields.NEXT.lazySet(syncNode, syncNode2);
    }

    public void setThreadLazy(final SyncNode syncNode, final Thread thread) {
        // Records the thread on the node with the same lazy, ordered write.
        AtomicFields.THREAD.lazySet(syncNode, thread);
    }

    public boolean casCompletion(final CompletionHolder completionHolder, final CompletionState completionState, final CompletionState completionState2) {
        // Compare-and-set on the completion field. It is true only if the field still held
        // completionState and now holds completionState2.
        return AtomicUpdates.compareAndSet(AtomicFields.COMPLETION, completionHolder, completionState, completionState2);
    }

    public boolean casValue(final ValueHolder valueHolder, final Object o, final Object o2) {
        // Compare-and-set on the value field, by reference. It fails without writing when another
        // thread has already replaced o.
        return AtomicUpdates.compareAndSet(AtomicFields.VALUE, valueHolder, o, o2);
    }

    public boolean casWaiters(final ValueHolder valueHolder, final SyncNode syncNode, final SyncNode syncNode2) {
        // Compare-and-set on the waiters field. It succeeds only while the head is still syncNode.
        return AtomicUpdates.compareAndSet(AtomicFields.WAITERS, valueHolder, syncNode, syncNode2);
    }

    public void addArc(PathBuilder path, float size, float rotation) {
        // Scales rotation by size to get a value r and calls path.arc(r, 180, 90). It then draws a
        // line to (r, 0), since sin 90° is 1 and sin 0° is 0.
        rotation *= size;
        path.arc(rotation, 180.0f, 90.0f);
        float cornerRadius = (float) (Math.sin(Math.toRadians(90.0)) * rotation);
        double value = rotation;
        rotation = (float) (Math.sin(Math.toRadians(0.0)) * value);
        path.lineTo(cornerRadius, rotation);
    }

    /**
     * Abstract hook taking a byte range (data, offset, length) and returning a String.
     * Implementations may throw DecodeException.
     */
    public abstract String decodeBytes(byte[] data, int offset, int length) throws DecodeException;

    /**
     * Abstract counterpart taking a String and an output byte range and returning an int whose
     * meaning is left to implementations.
     */
    public abstract int encodeString(String input, byte[] output, int outputOffset, int outputLength);
}
