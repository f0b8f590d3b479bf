package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import app.base.BaseToolActivity
import ixvelio.app.remove.R

/** The "super erase" demo: hosts the navigation from the demo images to the locked demo editor and result. */
class SuperEraseOnboardingActivity : BaseToolActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_erase_onboarding)
    }
}
