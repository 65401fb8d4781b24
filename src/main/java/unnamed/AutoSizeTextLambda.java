/*
 * Measures a text at each candidate font size and lays out the result at the first size that fits.
 * invoke walks fontSizes in list order and subcomposes a measuring slot for each candidate. It
 * stops at the first candidate whose measured height is within targetHeight and writes that size
 * into sizeState. It then subcomposes and measures the real content and reports that content's
 * size to the layout. Most captured fields are only passed through to the measuring and content
 * lambdas.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class AutoSizeTextLambda implements SuspendFunction2 {
    public final List $fontSizes;
    public final boolean $autoSize;
    public final boolean $wrap;
    public final String $text;
    public final ScreenDensity $density;
    public final float $targetHeight;
    public final AndroidContext $textStyle;
    public final float $lineHeight;
    public final String $tag;
    public final int $maxLines;
    public final String $label;
    public final float $fontSize;
    public final String $suffix;
    public final String $prefix;
    public final int $overflow;
    public final float $spacing;
    public final MutableFlag $sizeState;
    public final Float $initialSize;
    public final NoArgFunction $startCallback;
    public final NoArgFunction $endCallback;

    public AutoSizeTextLambda(List fontSizes, boolean autoSize, boolean wrap, String text, ScreenDensity density, float targetHeight, AndroidContext textStyle, float lineHeight, String tag, int maxLines, String label, float fontSize, String suffix, String prefix, int overflow, float spacing, MutableFlag sizeState, Float initialSize, NoArgFunction startCallback, NoArgFunction endCallback) {
        this.$fontSizes = fontSizes;
        this.$autoSize = autoSize;
        this.$wrap = wrap;
        this.$text = text;
        this.$density = density;
        this.$targetHeight = targetHeight;
        this.$textStyle = textStyle;
        this.$lineHeight = lineHeight;
        this.$tag = tag;
        this.$maxLines = maxLines;
        this.$label = label;
        this.$fontSize = fontSize;
        this.$suffix = suffix;
        this.$prefix = prefix;
        this.$overflow = overflow;
        this.$spacing = spacing;
        this.$sizeState = sizeState;
        this.$initialSize = initialSize;
        this.$startCallback = startCallback;
        this.$endCallback = endCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubcomposeScope layout = (SubcomposeScope) obj;
        ConstraintsValue constraints = (ConstraintsValue) obj2;
        // Default kept when no candidate fits: if the loop ends without a break, best still holds
        // whatever fallbackElement returned for fontSizes.
        float best = ((Number) CollectionsKt.fallbackElement(this.$fontSizes)).floatValue();
        Iterator it = this.$fontSizes.iterator();
        // pick the first size whose measured height fits the target height
        while (it.hasNext()) {
            float size = ((Number) it.next()).floatValue();
            int i;
            // Extra height i: when wrapping without auto-size, it is the height of a separately
            // measured button slot; the key holds both size and text, so each candidate gets its
            // own slot.
            if (!this.$autoSize && this.$wrap) {
                String str = "btn_measure_" + size + "_" + this.$text;
                BtnLambda btnLambda = new BtnLambda(this.$textStyle, size, this.$lineHeight, this.$tag);
                List person3Children = layout.subcompose(str, new ComposableLambda(true, 375630074, btnLambda));
                MeasureResult measureResult = (MeasureResult) CollectionsKt.firstElement(person3Children);
                SizeDimensions personChildren = measureResult.measure(constraints.value);
                i = personChildren.height;
            } else if (this.$autoSize) {
                // Auto-size reserves 36 dp per unit of size, never less than 20 dp: size 0.5 gives
                // 18 dp, raised to 20; size 1.0 gives 36 dp; the result is then converted to
                // pixels through the density.
                Dp dpA = new Dp(36.0f * size);
                Dp dpA2 = new Dp(20.0f);
                if (dpA.compareTo(dpA2) < 0) {
                    dpA = dpA2;
                }
                i = (int) this.$density.toPx(dpA.value);
            } else {
                i = 0;
            }
            String str3 = "measure_" + size + "_" + this.$text;
            MeasureLambda measureLambda = new MeasureLambda(this.$maxLines, size, this.$label, this.$fontSize, this.$autoSize, this.$suffix, this.$prefix, this.$overflow, i, this.$spacing, this.$density);
            ComposableLambda lVar = new ComposableLambda(true, 2003890641, measureLambda);
            List person3Children2 = layout.subcompose(str3, lVar);
            MeasureResult measureResult2 = (MeasureResult) CollectionsKt.firstElement(person3Children2);
            SizeDimensions personChildren2 = measureResult2.measure(constraints.value);
            int height = personChildren2.height;
            // Compares an int height with a float target, inclusive: 40 px fits a target of 40.0.
            // Because the first fit wins, list order decides priority.
            if (height <= this.$targetHeight) {
                best = size;
                break;
            }
        }
        Float sizeResult = best;
        MutableFlag sizeState = this.$sizeState;
        // Set before the content is built; the content key below reads the value back from
        // sizeState, so it uses whatever the flag now holds.
        sizeState.setValue(sizeResult);
        String str4 = "content_" + ((Number) sizeState.getValue()).floatValue() + "_" + this.$text;
        TutorialSkipContent textSkipContent = new TutorialSkipContent(this.$maxLines, this.$overflow, this.$fontSize, this.$spacing, this.$lineHeight, sizeState, this.$label, this.$autoSize, this.$suffix, this.$prefix, this.$initialSize, this.$textStyle, this.$wrap, this.$startCallback, this.$tag, this.$endCallback);
        ComposableLambda lVar2 = new ComposableLambda(true, 150794846, textSkipContent);
        List person3Children3 = layout.subcompose(str4, lVar2);
        MeasureResult measureResult3 = (MeasureResult) CollectionsKt.firstElement(person3Children3);
        SizeDimensions personChildren3 = measureResult3.measure(constraints.value);
        int width = personChildren3.width;
        int i4 = personChildren3.height;
        LayoutBlock layoutBlock = new LayoutBlock(personChildren3, (byte) 14);
        // The reported size is the final content's measured width and height, not targetHeight; an
        // empty map is passed alongside the placement block.
        return layout.layout(width, i4, EmptyMap.INSTANCE, layoutBlock);
    }
}
