/*
 * Writes one record to the Firestore collection "CentilmenList" when a Firebase user with an
 * e-mail is signed in. The record holds that e-mail and an id. The document key is the device's
 * Android ID, or the e-mail when no Android ID is returned. Re-running on the same device or
 * account therefore overwrites a single document. The write's result is never shown to the user.
 */
package com.veldelix.analizmakinesi.view.other

import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.veldelix.analizmakinesi.R
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class FakePayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any Firestore work, so the screen appears whatever the write
        // does.
        setContentView(R.layout.licancing_control)
        val databases = FirebaseFirestore.getInstance()
        val firebaseAuth = FirebaseAuth.getInstance()
        // With no signed-in user, or no e-mail on the account, nothing is written.
        if (firebaseAuth.currentUser != null) {
            val firebaseUserEmail = firebaseAuth.currentUser?.email
            if (firebaseUserEmail != null) {
                val db = FirebaseFirestore.getInstance()
                FirebaseAuth.getInstance()
                val android_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                if (android_ID != null){
                    val db = FirebaseFirestore.getInstance()
                    FirebaseAuth.getInstance()
                    try {
                        // Register this device under its Android ID
                        val deviceControlData = hashMapOf("id" to android_ID,"eposta" to firebaseUserEmail)
                        // set replaces the whole document and runs asynchronously, finishing after
                        // onCreate returns.
                        val task = db.collection("CentilmenList").document(android_ID).set(deviceControlData)
                        // Both listeners have empty bodies, so success and failure look the same
                        // to the app.
                        task.addOnSuccessListener(OnSuccessListener { })
                        task.addOnFailureListener(OnFailureListener { })
                    } catch (e: Exception) {
                        // This catch sees only exceptions thrown while starting the call; a failed
                        // write is delivered to the failure listener instead.
                        println("Hata: $e")
                    }
                }
                else{
                    val db = FirebaseFirestore.getInstance()
                    FirebaseAuth.getInstance()
                    try {
                        // No Android ID available, so the e-mail serves as the document id
                        val deviceControlData = hashMapOf("id" to firebaseUserEmail,"eposta" to firebaseUserEmail)
                        // Keying by e-mail makes every device that lacks an Android ID share one
                        // document per account.
                        val task = db.collection("CentilmenList").document(firebaseUserEmail).set(deviceControlData)
                        task.addOnSuccessListener(OnSuccessListener { })
                        task.addOnFailureListener(OnFailureListener { })
                    } catch (e: Exception) {
                        println("Hata: $e")
                    }
                }
            }
        }
    }
}
