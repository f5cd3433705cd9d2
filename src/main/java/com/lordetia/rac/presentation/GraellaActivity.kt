/*
 * A plain host activity whose only job is to place a GraellaFragment into its container on first
 * creation.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.lordetia.rac.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GraellaActivity : Hilt_GraellaActivity(R.layout.activity_graella) {

    companion object {
        fun getCallingIntent(context: Context) =
            Intent(context, GraellaActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so replacing again
        // would add a second fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.contaier, GraellaFragment.newInstance())
            }
        }
    }
}
