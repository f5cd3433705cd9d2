package com.lordetia.rac.utils

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lordetia.rac.SplashActivity
import timber.log.Timber

class AppLinksHandler : AppCompatActivity() {

    /**
     * This activity is never shown. It is immediately finished as soon as it is shown
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.tag("DeepLinking").d("AppLink handled: " + intent.data)

        val item = intent.data
        // Forward the deep link to the splash screen.
        item?.let {
            Timber.tag("DeepLinking").d("starting main activity for: $it")
            val intent = Intent(this, SplashActivity::class.java)
            // The splash screen receives the link as a string under the "url" extra.
            intent.putExtra("url", it.toString())
            startActivity(intent)
        }

        finish()
    }
}
