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
        setContentView(R.layout.licancing_control)
        val databases = FirebaseFirestore.b()
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.f != null) {
            val firebaseUserEmail = firebaseAuth.f?.y1()
            if (firebaseUserEmail != null) {
                val db = FirebaseFirestore.b()
                FirebaseAuth.getInstance()
                val android_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                if (android_ID != null){
                    val db = FirebaseFirestore.b()
                    FirebaseAuth.getInstance()
                    try {
                        // Register this device under its Android ID
                        val deviceControlData = hashMapOf("id" to android_ID,"eposta" to firebaseUserEmail)
                        val task = db.a("CentilmenList").c(android_ID).d(deviceControlData)
                        task.g(OnSuccessListener { })
                        task.e(OnFailureListener { })
                    } catch (e: Exception) {
                        println("Hata: $e")
                    }
                }
                else{
                    val db = FirebaseFirestore.b()
                    FirebaseAuth.getInstance()
                    try {
                        // No Android ID available, so the e-mail serves as the document id
                        val deviceControlData = hashMapOf("id" to firebaseUserEmail,"eposta" to firebaseUserEmail)
                        val task = db.a("CentilmenList").c(firebaseUserEmail).d(deviceControlData)
                        task.g(OnSuccessListener { })
                        task.e(OnFailureListener { })
                    } catch (e: Exception) {
                        println("Hata: $e")
                    }
                }
            }
        }
    }
}
