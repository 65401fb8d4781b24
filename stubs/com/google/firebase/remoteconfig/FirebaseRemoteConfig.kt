// Stand-in for Firebase Remote Config (Firebase is not served here): the client instance that the
// match packs' view model is handed (ServiceProvider case 12); no app code reads a value from it.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
