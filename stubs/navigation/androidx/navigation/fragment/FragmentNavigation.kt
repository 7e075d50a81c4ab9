// Stand-in for navigation-fragment-ktx (androidx.navigation.fragment): only the members this app calls.
package androidx.navigation.fragment

// Needs navigation-fragment (and navigation-runtime, navigation-common) on the class path.

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the NavHostFragment this fragment is in. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
