package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Service
import android.content.Context
import androidx.security.crypto.MasterKeys
import unnamed.SecurePreferences
import android.content.pm.Signature
import com.sun.net.httpserver.HttpServer
import com.veldelix.analizmakinesi.Host
import unnamed.ForegroundNotifier
import java.net.InetSocketAddress
import java.security.MessageDigest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.revenuecat.purchases.Purchases
import com.veldelix.analizmakinesi.features_am.domain.models.matches.DayMatches
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Seed data for the Firebase stand-ins: match days in Firestore and their files in Storage. */
class SyncTestData {
    val dir: File = Files.createTempDirectory("stubs-data").toFile()

    init {
        System.setProperty("stubs.data", dir.path)
        FirebaseFirestore.reset()
        FirebaseAuth.reset()
        // A new process holds no running sync (the flag is a process-wide object, which the
        // tests' shared class loader would otherwise carry over from an earlier test).
        ForegroundNotifier.setRunning(false)
        Purchases.reset()
        // Robolectric's default network does not reach the internet; the device here does.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        System.setProperty("network.check.url", "http://127.0.0.1:${internet.address.port}/")
        // The server knows the original app's signing certificate.
        Host.signApp()
        val signature = MessageDigest.getInstance("SHA-1").digest(Signature(Host.CERTIFICATE).toByteArray()).joinToString(":") { "%02X".format(it) }
        File(dir, "functions/integrity.json").apply { parentFile!!.mkdirs() }.writeText("""{"appSignatures": ["$signature"]}""")
    }

    /** A day document pointing at a Storage file that holds [matches] (or [raw] text). */
    fun day(date: String, matches: List<Match>, raw: String? = null) {
        File(dir, "firestore/matches_data/db/files/$date.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"date": "$date", "file_url": "gs://bucket/days/$date.json"}""")
        File(dir, "storage/days/$date.json").apply { parentFile!!.mkdirs() }
            .writeText(raw ?: Gson().toJson(DayMatches(DayMatches.MatchList(matches))))
    }

    fun document(path: String, json: String) {
        File(dir, "firestore/$path.json").apply { parentFile!!.mkdirs() }.writeText(json)
    }

    /** A user signed up with e-mail and password, with [record] (its id and e-mail filled in) as their record; their uid. */
    fun signIn(record: User = User()): String {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1").result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(record.copy(userId = uid, email = "fan@example.com"))
        return uid
    }

    /** The user's record as stored. */
    fun user(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.toObject(User::class.java)!!

    companion object {
        /** What the network check reaches: a page that answers 200. */
        private val internet: HttpServer by lazy {
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
                start()
            }
        }

        fun daysAgo(days: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -days)
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        }

        fun match(id: Long, date: String, status: String = "Finished") = Match(
            matchId = id, matchDate = date, time = "20:00", status = status,
            teams = Teams("Home $id", "Away $id"), score = Score(2, 1, 1, 0),
            markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", "1.85"), Odd("X", "3.40"), Odd("2", "4.10")))), false)),
        )

        /** Test-only: the user counts as premium, as a premium user's record leaves the encrypted preferences. */
        fun premium(context: Context) {
            SecurePreferences.create(context, "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))
                .edit().putBoolean("is_premium", true).commit()
        }

        /** Lets a service's background work finish: until it stopped itself (at most 10 s). */
        fun awaitStopped(service: Service) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (shadowOf(service).isStoppedBySelf) return
                Thread.sleep(50)
            }
            error("${service.javaClass.simpleName} did not stop")
        }
    }
}
