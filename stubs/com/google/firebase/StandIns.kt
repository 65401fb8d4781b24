// Where the Firebase stand-ins (stubs/com/google/firebase) keep their seed data: the folder named
// by the system property "stubs.data" (firestore/ and storage/ below it); none set means empty.
package com.google.firebase

import java.io.File

object StandIns {
    val dataDir: File? get() = System.getProperty("stubs.data")?.let(::File)
}
