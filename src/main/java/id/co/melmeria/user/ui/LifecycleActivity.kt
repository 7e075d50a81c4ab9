package id.co.melmeria.user.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity the fragment is attached to, or null before attach and after detach: the same as
 * `activity`.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
