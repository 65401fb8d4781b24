package unnamed;

import com.veldelix.analizmakinesi.R;

import java.util.List;
import java.util.Map;

public abstract class OddsTable {

   public static final List OUTCOMES;
   public static final OddsConfig EMPTY_ODDS = new OddsConfig();

   static {
      List outcomes = ListUtils.asList(new OutcomeItem[]{new OutcomeItem("1", R.string.onb_outcome_1, "2.45"), new OutcomeItem("", R.string.onb_outcome_x, "3.60"), new OutcomeItem("2", R.string.onb_outcome_2, "2.80")});
      OUTCOMES = ListUtils.singletonList(new OddsSection(
              MapUtils.toMap(new ByteArrayPair[]{new ByteArrayPair("1", new ScoredOdds(1247, MapUtils.toMap(new ByteArrayPair[]{new ByteArrayPair("1", 71.37F), new ByteArrayPair("", 13.24F), new ByteArrayPair("2", 15.39F)}))), new ByteArrayPair("", new ScoredOdds(893, MapUtils.toMap(new ByteArrayPair[]{new ByteArrayPair("1", 64.5F), new ByteArrayPair("", 19.83F), new ByteArrayPair("2", 15.67F)}))), new ByteArrayPair("2", new ScoredOdds(1031, MapUtils.toMap(new ByteArrayPair[]{new ByteArrayPair("1", 58.86F), new ByteArrayPair("", 14.9F), new ByteArrayPair("2", 26.24F)})))}), outcomes));
   }
}
