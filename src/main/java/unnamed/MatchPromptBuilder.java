/*
 * Builds the plain-text block of match statistics that the analysis reads, and orders the matches
 * for it. buildMatchPrompt sorts a copy of the list with compareNewestFirst. It then writes
 * head-to-head tallies when type is BOTH_TEAMS and the named team's form otherwise, followed by
 * one detail section per match and a closing warning that repeats the count. Missing team names
 * read as "Unknown" and missing scores as 0 in every loop, so the summary and the details work
 * from the same values. No state is kept between calls.
 */
package unnamed;

import android.util.Log;

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

/**
 * The AI analysis's prompt: FlowSource's buildMatchPrompt and the match order it sorts by
 * (MemberOrderComparator kind 17, the "MatchAnalysis" one), moved out of the two R8-merged classes.
 */
public final class MatchPromptBuilder {
    /**
     * Only static members are used, so no instance is made.
     */
    private MatchPromptBuilder() {
    }

    /** Formats the given matches as a plain-text statistics block for analysis. */
    public static String buildMatchPrompt(String team, String type, List<Match> matches) {
        // Sections are appended in a fixed order: boundary header, summary, per-match details,
        // then the warning. Every count printed comes from matches.size, not from the tallies.
        StringBuilder data = new StringBuilder();
        data.append("DATA_BOUNDARY:\n");
        // The header prints the type as given, except BOTH_TEAMS, which is written as
        // HEAD-TO-HEAD.
        if (type.equals("BOTH_TEAMS")) {
            data.append("EXACTLY " + matches.size() + " HEAD-TO-HEAD MATCHES ONLY - ANALYZE ONLY THESE!\n\n");
        } else {
            data.append("EXACTLY " + matches.size() + " " + type + " MATCHES ONLY - ANALYZE ONLY THESE!\n\n");
        }

        // sortedWith returns a new list ordered newest first and leaves the caller's list as it
        // was. The MATCH n numbering below follows this order, so MATCH 1 is the newest match.
        List<Match> sortedMatches = CollectionsKt.sortedWith(matches, MatchPromptBuilder::compareNewestFirst);

        if (type.equals("BOTH_TEAMS")) {
            // Home and away mean each match's own home and away side, not a fixed team, so one
            // club can count as H in one match and A in another. A match with no score reads as
            // 0-0 and counts as a draw.
            int h2hHomeWins = sortedMatches.stream().filter(m -> (
                m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) > (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0)
            ).collect(Collectors.toList()).size();

            int h2hDraws = sortedMatches.stream().filter(m -> (
                m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) == (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0)
            ).collect(Collectors.toList()).size();

            int h2hAwayWins = sortedMatches.stream().filter(m -> (
                m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) < (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0)
            ).collect(Collectors.toList()).size();

            int bothTeamsScored = sortedMatches.stream().filter(m -> (
                (m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) > 0 &&
                (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0) > 0)
            ).collect(Collectors.toList()).size();

            // Comparing an int sum with 2.5 counts matches with three goals or more: 2-1 gives 3
            // and counts, while 1-1 gives 2 and does not.
            int over25Goals = sortedMatches.stream().filter(m -> (
                (m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) + (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0)) > 2.5
            ).collect(Collectors.toList()).size();

            data.append("H2H_SUMMARY (TOTAL: " + matches.size() + " MATCHES):\n");
            data.append("results: " + h2hHomeWins + "H-" + h2hDraws + "D-" + h2hAwayWins + "A\n");
            data.append("both_teams_scored: " + bothTeamsScored + "/" + matches.size() + "\n");
            data.append("over_2.5_goals: " + over25Goals + "/" + matches.size() + "\n");

            int totalGoals = sortedMatches.stream()
                .mapToInt(m -> (m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0) +
                              (m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0))
                .sum();
            // This is double division, so 7 goals over 3 matches gives 2.333…. An empty list gives
            // 0.0/0, which prints as NaN and does not throw.
            double avgGoals = (double) totalGoals / matches.size();
            data.append("avg_goals_per_match: " + avgGoals + "\n\n");

        } else {
            // The tallies use only matches in which team equals the home or away name exactly
            // (String.equals, case-sensitive). Other matches are skipped.
            int wins = 0;
            int draws = 0;
            int losses = 0;
            int goalsScored = 0;
            int goalsConceded = 0;

            for (Match m : sortedMatches) {
                String h = m.getTeams() != null && m.getTeams().getHome() != null ? m.getTeams().getHome() : "Unknown";
                String aw = m.getTeams() != null && m.getTeams().getAway() != null ? m.getTeams().getAway() : "Unknown";
                int hs = m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0;
                int as = m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0;

                boolean isHome = h.equals(team);
                boolean isAway = aw.equals(team);

                if (!isHome && !isAway) continue;

                // ts and os are taken from the team's side. For an away team winning 1-2, ts is 2
                // and os is 1, so the match counts as a win.
                int ts = isHome ? hs : as;
                int os = isHome ? as : hs;

                if (ts > os) wins++;
                else if (ts == os) draws++;
                else if (ts < os) losses++;

                goalsScored += ts;
                goalsConceded += os;
            }

            // TOTAL and both averages use the full list size, so skipped matches still count in
            // the denominator. For example, 4 goals from 2 counted matches out of 4 gives 1.0.
            data.append("TEAM_SUMMARY (TOTAL: " + matches.size() + " MATCHES):\n");
            data.append("form: " + wins + "W-" + draws + "D-" + losses + "L\n");
            data.append("goals_scored: " + goalsScored + "\n");
            data.append("goals_conceded: " + goalsConceded + "\n");
            data.append("avg_goals_scored: " + (double) goalsScored / matches.size() + "\n");
            data.append("avg_goals_conceded: " + (double) goalsConceded / matches.size() + "\n\n");
        }

        data.append("MATCH_DETAILS (" + matches.size() + " MATCHES ONLY):\n");
        data.append("------------------------------------------\n\n");

        int matchCount = 0;
        for (Match m : sortedMatches) {
            matchCount++;
            String h = m.getTeams() != null && m.getTeams().getHome() != null ? m.getTeams().getHome() : "Unknown";
            String a = m.getTeams() != null && m.getTeams().getAway() != null ? m.getTeams().getAway() : "Unknown";
            int hs = m.getScore() != null && m.getScore().getHome() != null ? m.getScore().getHome() : 0;
            int as = m.getScore() != null && m.getScore().getAway() != null ? m.getScore().getAway() : 0;
            // Missing half-time goals read as 0, so such a match prints half_time 0 - 0 and a
            // half-time result of X.
            int hht = m.getScore() != null && m.getScore().getFirstHalfHome() != null ? m.getScore().getFirstHalfHome() : 0;
            int aht = m.getScore() != null && m.getScore().getFirstHalfAway() != null ? m.getScore().getFirstHalfAway() : 0;

            data.append("MATCH " + matchCount + " OF " + matches.size() + ":\n");

            // The stored yyyy-MM-dd day is reprinted as dd.MM.yyyy. Text that fails to parse is
            // printed as stored, and a missing date prints as Unknown.
            if (m.getMatchDate() != null) {
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date date = inputFormat.parse(m.getMatchDate());
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                    data.append("date: " + outputFormat.format(date) + "\n");
                } catch (Exception e) {
                    data.append("date: " + m.getMatchDate() + "\n");
                }
            } else {
                data.append("date: Unknown\n");
            }

            data.append("teams: " + h + " vs " + a + "\n");
            data.append("full_time: " + h + " " + hs + " - " + as + " " + a + "\n");
            data.append("half_time: " + h + " " + hht + " - " + aht + " " + a + "\n");

            if (m.getLeagueInfo() != null && m.getLeagueInfo().getLeagueTitle() != null) {
                data.append("league: " + m.getLeagueInfo().getLeagueTitle() + "\n");
            }

            // 1, X and 2 mean home win, draw and away win. Half-time 1-0 followed by full-time 1-1
            // gives ht/ft 1/X.
            String matchResult = hs > as ? "1" : hs == as ? "X" : "2";
            String halfTimeResult = hht > aht ? "1" : hht == aht ? "X" : "2";
            boolean btts = hs > 0 && as > 0;
            boolean over25 = (hs + as) > 2.5;
            String htft = halfTimeResult + "/" + matchResult;

            data.append("MAIN MARKETS RESULTS:\n");
            data.append("- match_result: " + matchResult + "\n");
            data.append("- half_time_result: " + halfTimeResult + "\n");
            data.append("- both_teams_scored: " + (btts ? "YES" : "NO") + "\n");
            data.append("- over_2.5_goals: " + (over25 ? "YES" : "NO") + "\n");
            data.append("- ht/ft: " + htft + "\n");
            data.append("- total_goals: " + (hs + as) + "\n");

            // TEAM_SPECIFICS is written only for a team list and only when team equals one of the
            // two names, using the same equality as the summary loop.
            if (!type.equals("BOTH_TEAMS")) {
                boolean isHome = h.equals(team);
                boolean isAway = a.equals(team);

                if (isHome || isAway) {
                    String role = isHome ? "HOME" : "AWAY";
                    int ts = isHome ? hs : as;
                    int os = isHome ? as : hs;
                    String result = ts > os ? "WIN" : ts == os ? "DRAW" : "LOSS";

                    data.append("TEAM_SPECIFICS:\n");
                    data.append("- role: " + role + "\n");
                    data.append("- result: " + result + "\n");
                    data.append("- goals_scored: " + ts + "\n");
                    data.append("- goals_conceded: " + os + "\n");
                }
            }

            data.append("\n");
        }

        // The closing block repeats matches.size, so the same count appears at the start, in each
        // section and at the end.
        data.append("DATA_WARNING:\n");
        data.append("EXACTLY " + matches.size() + " MATCHES PROVIDED ABOVE - NO MORE EXIST!\n");
        data.append("DO NOT REFER TO ANY ADDITIONAL MATCHES - ANALYZE ONLY THESE " + matches.size() + "!\n");
        data.append("All betting statistics (KG, 2.5+, etc.) MUST be calculated ONLY from these " + matches.size() + " matches.\n");

        return data.toString();
    }

    /** Newest first by match date (MemberOrderComparator kind 17); a match without a date by createdAt. */
    static int compareNewestFirst(Object o1, Object o2) {
        // Each side's time comes from the same steps: the yyyy-MM-dd matchDate parsed to epoch
        // milliseconds, else createdAt, else 0.
        Match match2 = (Match) o2;
        long time2;
        try {
            Long parsed2 = null;
            String matchDate2 = match2.getMatchDate();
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
            // A matchDate that fails to parse is logged and gets 0 without falling back to
            // createdAt, so that match sorts after every match with a later time.
            Log.e("MatchAnalysis", "Error parsing date: " + match2.getMatchDate(), e);
            time2 = 0L;
        }
        // The method returns time2 compared with time1, so the later time comes first. If o1 has
        // time 100 and o2 has 200, the result is positive and o1 is placed after o2.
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
        // Newest first. Kind 18 of MemberOrderComparator repeats this ordering exactly.
        return Long.valueOf(time2).compareTo(time1);
    }
}
