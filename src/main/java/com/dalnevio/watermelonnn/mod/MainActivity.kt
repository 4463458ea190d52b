/*
 * A single-activity host that swaps full-screen fragments into the content view.
 */
package com.dalnevio.watermelonnn.mod

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The launcher: shows SplashFragment first, then the fragment that showFragment is given. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the current fragment, so the splash is
        // added only on a fresh start.
        if (savedInstanceState == null) showFragment(SplashFragment())
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
