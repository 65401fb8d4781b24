/*
 * Constant int tables of attribute resource identifiers, plus two empty arrays; nothing is
 * computed here.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] emptyArrayA = new int[0];
    public static final int[] styleAttrsPrimary = {2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765};
    /**
     * This pair shares its first identifier with the single-entry array below.
     */
    public static final int[] styleAttrsPair = {2130968691, 2130968692};
    public static final int[] styleAttrsSingle = {2130968691};
    public static final int[] styleAttrsGroup = {2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191};
    /**
     * The tables list identifiers in ascending order, and most of them run in consecutive steps.
     */
    public static final int[] dimenAttrs = {2130969728, 2130969739};
    public static final int[] styleAttrsAlt = {2130968700};
    public static final int[] styleAttrsExtra = {2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980};
    public static final int[] emptyArrayB = new int[0];
}
