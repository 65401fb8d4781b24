/*
 * Builds one fixed OddsSection at class load and exposes it as a single-element immutable list.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** The intro's demo market: its outcomes with their odds, and what the similar past matches gave. */
public abstract class OddsTable {

   public static final List OUTCOMES;

   static {
      // Each OutcomeItem pairs an id, a string resource and an odds string; the ids match the keys
      // of the section's map.
      List outcomes = Arrays.asList(new OutcomeItem[]{new OutcomeItem("1", R.string.onb_outcome_1, "2.45"), new OutcomeItem("", R.string.onb_outcome_x, "3.60"), new OutcomeItem("2", R.string.onb_outcome_2, "2.80")});
      // Each ScoredOdds holds an int count and a map whose three floats sum to 100, e.g. 71.37 +
      // 13.24 + 15.39 under id "1".
      OUTCOMES = Collections.singletonList(new OddsSection(
              MapsKt.mapOf(new Pair[]{new Pair("1", new ScoredOdds(1247, MapsKt.mapOf(new Pair[]{new Pair("1", 71.37F), new Pair("", 13.24F), new Pair("2", 15.39F)}))), new Pair("", new ScoredOdds(893, MapsKt.mapOf(new Pair[]{new Pair("1", 64.5F), new Pair("", 19.83F), new Pair("2", 15.67F)}))), new Pair("2", new ScoredOdds(1031, MapsKt.mapOf(new Pair[]{new Pair("1", 58.86F), new Pair("", 14.9F), new Pair("2", 26.24F)})))}), outcomes));
   }
}
