// Stand-in for Firebase Storage (Firebase is not served here): gs://<bucket>/<path> is read from the
// file <stubs.data>/storage/<path>.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandIns
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class FirebaseStorage private constructor() {
    fun getReferenceFromUrl(url: String): StorageReference {
        require(url.startsWith("gs://")) { "The storage Uri could not be parsed: $url" }
        return StorageReference(url.removePrefix("gs://").substringAfter('/'))
    }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage()
    }
}

class StorageReference internal constructor(val path: String) {
    /** The object's bytes as a stream; the task fails when there is no such object. */
    val stream: Task<StreamDownloadTask.TaskSnapshot>
        get() {
            val file = StandIns.dataDir?.let { File(it, "storage/$path") }
            return if (file != null && file.isFile) Tasks.forResult(StreamDownloadTask.TaskSnapshot(file.inputStream()))
            else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
        }
}

class StreamDownloadTask {
    class TaskSnapshot(val stream: InputStream)
}
