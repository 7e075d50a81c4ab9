package id.co.melmeria.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

private const val EXTRA_TITLE = "id.co.melmeria.user.network.Title"

/**
 * Resolves [url] (a treni:// link, or a web link the app shows itself) to one of this app's
 * screens. Returns the intent to start, with [title] as the screen title when given, or null when
 * no screen of this app handles the link.
 */
fun Context.canOpenDeepLinkUrl(url: String?, title: String? = null): Intent? {
    if (url.isNullOrBlank()) return null
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
    if (title != null) intent.putExtra(EXTRA_TITLE, title)
    return intent.takeIf { packageManager.queryIntentActivities(it, 0).isNotEmpty() }
}

@JvmName("canOpenDeepLinkUrlOf")
fun canOpenDeepLinkUrl(context: Context, url: String?): Intent? = context.canOpenDeepLinkUrl(url)

/**
 * Opens [deepLink] in this app when it can, else in any app that handles it (a store or a
 * browser link), through a chooser titled [label] when [isChooseApplication]. Returns whether
 * something was started.
 */
fun Context.openDeepLink(deepLink: String?, label: String? = null, isChooseApplication: Boolean = false): Boolean {
    if (deepLink.isNullOrBlank()) return false
    val intent = canOpenDeepLinkUrl(deepLink)
        ?: Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            .takeIf { packageManager.queryIntentActivities(it, 0).isNotEmpty() }
        ?: return false
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(if (isChooseApplication) Intent.createChooser(intent, label) else intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun Fragment.openDeepLink(deepLink: String?, label: String? = null, isChooseApplication: Boolean = false): Boolean =
    context?.openDeepLink(deepLink, label, isChooseApplication) ?: false

@JvmName("openDeepLinkOf")
fun openDeepLink(context: Context, deepLink: String?): Boolean = context.openDeepLink(deepLink)

/** Starts this app's screen for [url] for a result; returns false when no screen handles it. */
fun Activity.openDeepLinkWithResult(url: String?, requestCode: Int): Boolean {
    val intent = canOpenDeepLinkUrl(url) ?: return false
    startActivityForResult(intent, requestCode)
    return true
}

@JvmName("openDeepLinkWithResultOf")
fun openDeepLinkWithResult(activity: Activity, url: String?, requestCode: Int): Boolean =
    activity.openDeepLinkWithResult(url, requestCode)

/** As [Activity.openDeepLinkWithResult]; the result comes back to [fragment]. */
@JvmName("openDeepLinkWithResultOf")
fun openDeepLinkWithResult(fragment: Fragment, url: String?, requestCode: Int): Boolean {
    val intent = fragment.context?.canOpenDeepLinkUrl(url) ?: return false
    fragment.startActivityForResult(intent, requestCode)
    return true
}
