/*
 * Emits a tutorial panel as a column: a title, a body line, then a progress indicator, a
 * two-button row, a single button, or nothing. Every size is the scale state's value times a base
 * figure, truncated or compared against a floor so it never drops below a minimum. isSkippable
 * picks the body text and the progress branch; otherwise showSkip and primaryAction pick the
 * button layout. invoke takes a composer and a bit-packed int and emits nothing when composer.R
 * returns false.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;

public final class TutorialSkipContent implements sg2 {
    /**
     * Title text size before scaling; the scaled size is truncated and floored at 10. For example,
     * 14 at scale 0.5 gives 7, which is raised to 10.
     */
    public final int baseSize;
    /**
     * Body text size before scaling, floored at 9 after scaling. For example, 12 at scale 0.6
     * gives 7.2, truncated to 7 and raised to 9.
     */
    public final int minSize;
    /**
     * Scaled into the spacer after the title, with a floor of 2.
     */
    public final float widthFactor;
    /**
     * Scaled into the spacer before the progress or button area, with a floor of 4.
     */
    public final float heightFactor;
    /**
     * Multiplied by 10 and by the scale, floored at 4, and passed to every action button; for
     * example, 0.8 at scale 1 gives 8.
     */
    public final float spacing;
    /**
     * Its value is read as a Number on each use and multiplies every size, so changing it changes
     * all of them together.
     */
    public final MutableFlag scale;
    public final String title;
    public final boolean isSkippable;
    public final String skipText;
    public final String hintText;
    /**
     * Used only when isSkippable: a non-null value shows a linear bar plus a percent label, and
     * null shows a circular indicator instead.
     */
    public final Float progress;
    public final bc7 colors;
    /**
     * Consulted only when isSkippable is false; false leaves the area below the body empty.
     */
    public final boolean showSkip;
    /**
     * When non-null, gives a two-button row whose first button shows the tutorial_skip string and
     * runs this action; when null, only the secondaryText button remains.
     */
    public final Action primaryAction;
    public final String secondaryText;
    public final Action secondaryAction;

    public TutorialSkipContent(int baseSize, int minSize, float widthFactor, float heightFactor, float spacing, MutableFlag scale, String title, boolean isSkippable, String skipText, String hintText, Float progress, bc7 colors, boolean showSkip, Action primaryAction, String secondaryText, Action secondaryAction) {
        this.baseSize = baseSize;
        this.minSize = minSize;
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
        this.spacing = spacing;
        this.scale = scale;
        this.title = title;
        this.isSkippable = isSkippable;
        this.skipText = skipText;
        this.hintText = hintText;
        this.progress = progress;
        this.colors = colors;
        this.showSkip = showSkip;
        this.primaryAction = primaryAction;
        this.secondaryText = secondaryText;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composerBase = (UiComposer) obj;
        int intValue = ((Number) obj2).intValue();
        // changed is false only when the low two bits equal 2, as in 2 or 6. With bit 0 it goes to
        // composer.R, and a false result calls U() and emits nothing.
        boolean changed = (intValue & 3) != 2;
        int bit0 = intValue & 1;
        li2 composer = (li2) composerBase;
        if (!composer.R(bit0, changed)) {
            composer.U();
        } else {
            int max = (int) (this.baseSize * ((Number) this.scale.getValue()).floatValue());
            if (max < 10) {
                max = 10;
            }
            int max2 = (int) (this.minSize * ((Number) this.scale.getValue()).floatValue());
            if (max2 < 9) {
                max2 = 9;
            }
            // Each bk1 pair keeps the scaled value when it compares at least equal to the floor,
            // and otherwise keeps the floor.
            bk1 coerceAtLeast = new bk1(this.widthFactor * ((Number) this.scale.getValue()).floatValue());
            bk1 coerceAtLeast2 = new bk1(2.0f);
            if (coerceAtLeast.compareTo(coerceAtLeast2) >= 0) {
                coerceAtLeast2 = coerceAtLeast;
            }
            bk1 coerceAtLeast3 = new bk1(this.heightFactor * ((Number) this.scale.getValue()).floatValue());
            bk1 coerceAtLeast4 = new bk1(4.0f);
            if (coerceAtLeast3.compareTo(coerceAtLeast4) >= 0) {
                coerceAtLeast4 = coerceAtLeast3;
            }
            bk1 coerceAtLeast5 = new bk1((this.spacing * 10.0f) * ((Number) this.scale.getValue()).floatValue());
            bk1 coerceAtLeast6 = new bk1(4.0f);
            if (coerceAtLeast5.compareTo(coerceAtLeast6) >= 0) {
                coerceAtLeast6 = coerceAtLeast5;
            }
            ColumnLayoutPolicy columnLayout = ColumnMeasure.measurePolicy(MutableStateFactory.defaultArrangement, AlignmentKeys.columnAlignment, composer, 54);
            int hash = Long.hashCode(composer.T);
            ComposeNodeRef nestedAssembler = composer.l();
            ModifierChain modifier = ExceptionUtilsKt.resolve(composer, EmptyModifier.instance);
            // When composer.S is true the column node is created through FocusNode.factory;
            // otherwise n0 is called. The final p(true) after all branches ends it.
            composer.e0();
            if (composer.S) {
                composer.k(FocusNode.factory);
            } else {
                composer.n0();
            }
            ListUtilsKt.update(composer, ComposeNodeKeys.measureSetter, columnLayout);
            ListUtilsKt.update(composer, ComposeNodeKeys.localsSetter, nestedAssembler);
            // Held in locals because the button row reuses them through NodeUpdates.applyKeyHash.
            UiDensity fillAndPlacePlaceables = ComposeNodeKeys.keyHashSetter;
            ListUtilsKt.update(composer, fillAndPlacePlaceables, Integer.valueOf(hash));
            UiText uiText = ComposeNodeKeys.nodeStep;
            ListUtilsKt.reconcile(composer, uiText);
            ListUtilsKt.update(composer, ComposeNodeKeys.modifierSetter, modifier);
            long e = rn0.e;
            // The title passes 1.4 times its size to TextUnits.sizeOf; for example, size 20 gives
            // 28.
            TextLabel.text(ir6.d(EmptyModifier.instance, 1.0f), this.title, null, max, FontWeightHolder.titleWeight, e, 5, 0, null, 0, 0, false, TextUnits.sizeOf(max * 1.4F, 4294967296L), false, 0, 0, 0, null, 0.0f, composer, 221190, 0, 4185988);
            FlowHelper.spacer(composer, ir6.f(EmptyModifier.instance, coerceAtLeast2.a));
            // The body shows skipText when skippable and hintText otherwise, with the same 1.4
            // factor.
            TextLabel.text(ir6.d(EmptyModifier.instance, 1.0f), this.isSkippable ? this.skipText : this.hintText, null, max2, FontWeightHolder.bodyWeight, e, 5, 0, null, 0, 0, false, TextUnits.sizeOf(max2 * 1.4F, 4294967296L), false, 0, 0, 0, null, 0.0f, composer, 221190, 0, 4185988);
            if (this.isSkippable) {
                // Each branch opens with composer.a0 and its own constant and closes with
                // p(false).
                composer.a0(-1757526636);
                FlowHelper.spacer(composer, ir6.f(EmptyModifier.instance, coerceAtLeast4.a));
                Float f = this.progress;
                if (f != null) {
                    composer.a0(-1757406759);
                    ProgressIndicator.linear(f, Telemetry.clipTo(ir6.f(ir6.d(EmptyModifier.instance, 1.0f), 6.0f), CornerShapes.rounded(3.0f)), this.colors.e(), rn0.c(0.3f, e), composer, 3072);
                    FlowHelper.spacer(composer, ir6.f(EmptyModifier.instance, 8.0f));
                    // (int)(f * 100) truncates, so 0.456 gives 45, which is passed with "%" to
                    // s46.r.
                    String r = s46.r((int) (f * 100.0F), "%");
                    // Percent label size is scale × 16 floored at 10; for example, scale 0.5 gives
                    // 8, raised to 10.
                    int max4 = (int) (((Number) this.scale.getValue()).floatValue() * 16.0f);
                    if (max4 < 10) {
                        max4 = 10;
                    }
                    TextLabel.text(null, r, null, max4, FontWeightHolder.emphasisWeight, rn0.c(0.8f, e), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composer, 221184, 0, 4194245);
                    composer.p(false);
                } else {
                    composer.a0(-1756278359);
                    long e1 = this.colors.e();
                    // Indicator size is scale × 36 floored at 20; for example, scale 0.5 gives 18,
                    // so 20 is used.
                    bk1 max5 = new bk1(((Number) this.scale.getValue()).floatValue() * 36.0f);
                    bk1 coerceAtLeast7 = new bk1(20.0f);
                    ProgressIndicator.circular(0.0f, 0, 0, e1, 0L, composer, ir6.i(EmptyModifier.instance, (max5.compareTo(coerceAtLeast7) < 0 ? coerceAtLeast7 : max5).a));
                    composer.p(false);
                }
                composer.p(false);
            } else if (this.showSkip) {
                composer.a0(-1755861347);
                FlowHelper.spacer(composer, ir6.f(EmptyModifier.instance, coerceAtLeast4.a));
                Action primaryAction = this.primaryAction;
                String str = this.secondaryText;
                Action secondaryAction = this.secondaryAction;
                ActivityOption empty = ComposerEmpty.empty;
                float f2 = coerceAtLeast6.a;
                if (primaryAction != null) {
                    composer.a0(-1755768502);
                    ModifierChain rowModifier = ir6.d(EmptyModifier.instance, 1.0f);
                    // The value given to the row arrangement is scale × 8 floored at 4; for
                    // example, scale 0.4 gives 3.2, so 4 is used.
                    bk1 coerceAtLeast8 = new bk1(((Number) this.scale.getValue()).floatValue() * 8.0f);
                    bk1 coerceAtLeast9 = new bk1(4.0f);
                    bk1 dp = coerceAtLeast8.compareTo(coerceAtLeast9) >= 0 ? coerceAtLeast8 : coerceAtLeast9;
                    RowLayoutPolicy rowLayout = RowLayout.measurePolicy(new hr(dp.a, true, new mq((byte) 13)), AlignmentKeys.rowAlignment, composer, 0);
                    int hash2 = Long.hashCode(composer.T);
                    ComposeNodeRef nestedAssembler2 = composer.l();
                    ModifierChain modifier2 = ExceptionUtilsKt.resolve(composer, rowModifier);
                    composer.e0();
                    if (composer.S) {
                        composer.k(FocusNode.factory);
                    } else {
                        composer.n0();
                    }
                    ListUtilsKt.update(composer, ComposeNodeKeys.measureSetter, rowLayout);
                    ListUtilsKt.update(composer, ComposeNodeKeys.localsSetter, nestedAssembler2);
                    // Applies the key hash and node step using the setters held above, instead of
                    // the two separate calls used for the column.
                    NodeUpdates.applyKeyHash(hash2, composer, fillAndPlacePlaceables, composer, uiText);
                    ListUtilsKt.update(composer, ComposeNodeKeys.modifierSetter, modifier2);
                    String S = TimerProvider.resolveString(R.string.tutorial_skip, composer);
                    long i = this.colors.i();
                    long c = rn0.c(0.15f, this.colors.i());
                    // Skip button text size is scale × 16 floored at 9.
                    int floatValue2 = (int) (((Number) this.scale.getValue()).floatValue() * 16.0f);
                    if (floatValue2 < 9) {
                        floatValue2 = 9;
                    }
                    // With the constant 1.0 the weight check never fails and the clamp keeps 1.0,
                    // so this button's weight is 1.
                    if (!(1.0F > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    float f8 = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                    FlexInfo weight = new FlexInfo(f8, true);
                    boolean f3 = composer.f(primaryAction);
                    Object cnt = composer.O();
                    // The click wrapper is rebuilt only when composer.f(primaryAction) is true or
                    // the slot holds the empty sentinel; otherwise the stored FilterFunction is
                    // reused.
                    if (f3 || cnt == empty) {
                        cnt = new FilterFunction(primaryAction, (byte) 5);
                        composer.k0(cnt);
                    }
                    ActionButton.show(weight, S, null, false, 0.0f, i, true, false, c, null, floatValue2, FontWeightHolder.secondaryWeight, 0.0f, 0.0f, f2, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 12.0f, (Action) cnt, composer, 1572864, 196656, 196608, 33501852);
                    long l = this.colors.l();
                    long e2 = this.colors.e();
                    // Second button text size is scale × 18 floored at 10.
                    int floatValue3 = (int) (((Number) this.scale.getValue()).floatValue() * 18.0f);
                    if (floatValue3 < 10) {
                        floatValue3 = 10;
                    }
                    float f10 = 2.0F;
                    if (!(2.0F > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    // Weight 2, twice the skip button's.
                    float f11 = 2.0F > Float.MAX_VALUE ? Float.MAX_VALUE : f10;
                    FlexInfo weight2 = new FlexInfo(f11, true);
                    boolean f12 = composer.f(secondaryAction);
                    Object secondaryClick = composer.O();
                    if (f12 || secondaryClick == empty) {
                        secondaryClick = new FilterFunction(secondaryAction, (byte) 6);
                        composer.k0(secondaryClick);
                    }
                    ActionButton.show(weight2, str, null, false, 0.0f, l, true, false, e2, null, floatValue3, FontWeightHolder.emphasisWeight, 0.0f, 0.0f, f2, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 12.0f, (Action) secondaryClick, composer, 1572864, 196656, 196608, 33501852);
                    // p(true) ends the row node, then p(false) ends this branch.
                    composer.p(true);
                    composer.p(false);
                } else {
                    // Without a primary action, one button labeled secondaryText gets the same
                    // ir6.d modifier as the title.
                    composer.a0(-1753593449);
                    long l2 = this.colors.l();
                    long e3 = this.colors.e();
                    int floatValue4 = (int) (((Number) this.scale.getValue()).floatValue() * 18.0f);
                    if (floatValue4 < 10) {
                        floatValue4 = 10;
                    }
                    ModifierChain fullWidth = ir6.d(EmptyModifier.instance, 1.0f);
                    boolean f7 = composer.f(secondaryAction);
                    Object secondaryClick = composer.O();
                    if (f7 || secondaryClick == empty) {
                        secondaryClick = new FilterFunction(secondaryAction, (byte) 7);
                        composer.k0(secondaryClick);
                    }
                    ActionButton.show(fullWidth, str, null, false, 0.0f, l2, true, false, e3, null, floatValue4, FontWeightHolder.emphasisWeight, 0.0f, 0.0f, f2, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 12.0f, (Action) secondaryClick, composer, 1572870, 196656, 196608, 33501852);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                // Neither skippable nor showSkip: a0 and p(false) run with nothing between them.
                composer.a0(-1752758278);
                composer.p(false);
            }
            composer.p(true);
        }
        // Returns zo7.a whether or not anything was emitted.
        return zo7.a;
    }
}
