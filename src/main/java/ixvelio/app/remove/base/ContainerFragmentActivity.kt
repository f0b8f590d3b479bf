/*
 * Shows one fragment full-screen. The fragment is built by reflection from the class name in the
 * KEY_FRAGMENT extra and receives all the intent extras as its arguments.
 */
package ixvelio.app.remove.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseToolActivity

class ContainerFragmentActivity : BaseToolActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the extra is missing, the class is unknown, it has no no-argument
        // constructor, or it is not a Fragment.
        val fragment = requireNotNull(intent?.getStringExtra("KEY_FRAGMENT"))
            .let { className -> Class.forName(className).getDeclaredConstructor().newInstance() }
            as Fragment

        fragment.arguments = intent?.extras

        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
