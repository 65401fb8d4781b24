// Stand-in for the AI analysis server (a remote service the app posts its prompts to, not served
// here): a small HTTP server on this machine that answers POST /analyze {"prompt": "…"} in the
// format the app parses ({"success": true, "data": {"analysis": "```json {…} ```"}}, or
// {"success": false, "error": "…"} with status 422). Its analysis is computed from the prompt: the
// match line and the blocks the app's prompt builder writes (each match's teams, full-time score,
// both-teams-scored and over-2.5 lines). Started by the tests and the start; its port is the setting
// ai.service.port (0, the default, picks a free one), and it points the app's setting ai.service.base
// at itself.
package aiserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.math.roundToLong

object AnalysisServer {
    private var server: HttpServer? = null

    /** Starts the server once (on ai.service.port) and points ai.service.base at it; returns that base. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", Integer.getInteger("ai.service.port", 0)), 0).apply {
            createContext("/analyze", ::handle)
            start()
        }
        server = running
        val base = "http://127.0.0.1:${running.address.port}"
        System.setProperty("ai.service.base", base)
        return base
    }

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val prompt = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject.get("prompt")?.asString
            if (exchange.requestMethod != "POST" || prompt == null) 400 to failure("Send a POST with a JSON body holding the prompt.")
            else analyse(prompt)
        } catch (e: Exception) {
            400 to failure("The request could not be read: ${e.message}")
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun failure(error: String) = JsonObject().apply { addProperty("success", false); addProperty("error", error) }.toString()

    /** One past match as the prompt describes it. */
    private data class Played(val date: String, val home: String, val away: String, val homeGoals: Int, val awayGoals: Int, val btts: Boolean, val over25: Boolean)

    /** The analysis of the prompt: status and body. */
    fun analyse(prompt: String): Pair<Int, String> {
        val teams = Regex("""^MATCH: (.*) vs (.*)$""", RegexOption.MULTILINE).find(prompt)
            ?: return 422 to failure("The prompt names no match.")
        val (home, away) = teams.destructured
        // Each DATA_BOUNDARY block: its kind (HEAD-TO-HEAD, or a team's list) and its matches.
        val blocks = prompt.split("DATA_BOUNDARY:").drop(1).map { block ->
            val kind = Regex("""EXACTLY \d+ (.*?) MATCHES ONLY""").find(block)?.groupValues?.get(1) ?: ""
            kind to Regex("""date: (.*)\nteams: .*\nfull_time: (.*) (\d+) - (\d+) (.*)\n(?:.*\n)*?- both_teams_scored: (YES|NO)\n- over_2\.5_goals: (YES|NO)""")
                .findAll(block).map { m ->
                    val g = m.groupValues
                    Played(g[1], g[2], g[5], g[3].toInt(), g[4].toInt(), g[6] == "YES", g[7] == "YES")
                }.toList()
        }
        // A meeting is in the head-to-head block and in both teams' lists: each match counts once.
        val all = blocks.flatMap { it.second }.distinct()
        if (all.isEmpty()) return 422 to failure("The prompt holds no matches to analyse.")
        val meetings = blocks.filter { it.first == "HEAD-TO-HEAD" }.flatMap { it.second }

        // The match result: each past match counts for the side it favours from this match's view:
        // a win of the home team or a loss of the away team for 1, a draw for X, and so on.
        val votes = mutableMapOf("1" to 0, "X" to 0, "2" to 0)
        for (played in all) {
            val winner = when {
                played.homeGoals > played.awayGoals -> played.home
                played.homeGoals < played.awayGoals -> played.away
                else -> null
            }
            val loser = if (winner == null) null else if (winner == played.home) played.away else played.home
            when {
                winner == null && (home == played.home || home == played.away || away == played.home || away == played.away) -> votes.merge("X", 1, Int::plus)
                winner == home || loser == away -> votes.merge("1", 1, Int::plus)
                winner == away || loser == home -> votes.merge("2", 1, Int::plus)
            }
        }
        val voted = votes.values.sum().coerceAtLeast(1)
        val pick = votes.maxByOrNull { it.value }!!
        val bttsYes = all.count { it.btts }
        val overYes = all.count { it.over25 }
        fun share(yes: Int) = if (yes * 2 >= all.size) "YES" to yes.toDouble() / all.size else "NO" to (all.size - yes).toDouble() / all.size
        val (btts, bttsShare) = share(bttsYes)
        val (over, overShare) = share(overYes)
        fun round(value: Double) = (value * 100).roundToLong() / 100.0
        // A team's form: its own list (the block the prompt titles HOME_TEAM or AWAY_TEAM).
        fun form(team: String, kind: String) = blocks.firstOrNull { it.first == kind && it.second.isNotEmpty() }
            ?.second?.let { list ->
                val won = list.count { (it.home == team && it.homeGoals > it.awayGoals) || (it.away == team && it.awayGoals > it.homeGoals) }
                val drawn = list.count { it.homeGoals == it.awayGoals }
                "${won}W-${drawn}D-${list.size - won - drawn}L"
            } ?: "no matches"
        val recommendations = listOf(
            mapOf("market" to "Match result", "prediction" to pick.key, "confidence" to round(pick.value.toDouble() / voted),
                "reasoning" to "${pick.value} of $voted past results point to ${pick.key}."),
            mapOf("market" to "Both teams to score", "prediction" to btts, "confidence" to round(bttsShare),
                "reasoning" to "Both teams scored in $bttsYes of ${all.size} past matches."),
            mapOf("market" to "Over 2.5 goals", "prediction" to over, "confidence" to round(overShare),
                "reasoning" to "$overYes of ${all.size} past matches had three goals or more."),
        ).sortedByDescending { it["confidence"] as Double }
        val analysis = mapOf(
            "recommendations" to recommendations,
            "summary" to "$home vs $away: ${meetings.size} meetings, $home ${form(home, "HOME_TEAM")}, $away ${form(away, "AWAY_TEAM")}.",
            "riskWarning" to if (all.size < 5) "Only ${all.size} past matches in the data; treat these picks with care." else null,
            "confidence" to round(recommendations.map { it["confidence"] as Double }.average()),
            "type" to "",
        )
        val body = JsonObject().apply {
            addProperty("success", true)
            add("data", JsonObject().apply { addProperty("analysis", "```json\n" + Gson().toJson(analysis) + "\n```") })
        }
        return 200 to body.toString()
    }
}
