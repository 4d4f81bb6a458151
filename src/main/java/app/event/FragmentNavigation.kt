/*
 * Removes and shows fragments in the fragment manager exposed by a PoiNavigator, finding them by
 * tag. The three removal helpers differ only in whether the enter/exit animation pair is set and
 * whether the commit runs at once or is queued. When no fragment carries the tag, each of them
 * does nothing. showFragment reuses a fragment already added under the tag by showing it.
 * Otherwise it builds a new instance of the given class by reflection and adds it to a container,
 * with an optional back stack entry.
 */
package app.event

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import logging.Logger
import app.res.ColorIds
import app.res.ResourceIds

class FragmentNavigation {
    companion object {
        /**
         * Always animated and always queued with commit, so until the manager runs it the fragment
         * can still be found by its tag.
         */
        fun removeFragment(navigator: PoiNavigator, tag: String) {
            navigator.navigationFragmentManager.findFragmentByTag(tag)?.let {
                navigator.navigationFragmentManager.beginTransaction()
                    .setCustomAnimations(ColorIds.enterAnimation, ColorIds.exitAnimation)
                    .remove(it)
                    .commit()
            }
        }

        /**
         * Removes the fragment shown under tag; does nothing when no fragment carries it.
         */
        fun showFragmentByTag(navigator: PoiNavigator, tag: String, animate: Boolean = true) {
            val fragmentManager = navigator.navigationFragmentManager
            fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                val transaction = fragmentManager.beginTransaction()
                if (animate) {
                    transaction.setCustomAnimations(ColorIds.enterAnimation, ColorIds.exitAnimation)
                }
                // A plain commit only queues the removal, which is the pending work that
                // showFragment flushes before it looks a tag up.
                transaction.remove(fragment).commit()
            }
        }

        /**
         * With forced the removal runs through commitNow and is done before this returns;
         * otherwise it is queued like the other helpers.
         */
        fun removeFragmentWithOptions(
            navigator: PoiNavigator,
            tag: String,
            animate: Boolean = true,
            forced: Boolean = false
        ) {
            navigator.navigationFragmentManager.findFragmentByTag(tag)?.let {
                navigator.navigationFragmentManager.beginTransaction()
                    .also { transaction ->
                        if (animate) {
                            transaction.setCustomAnimations(ColorIds.enterAnimation, ColorIds.exitAnimation)
                        }
                        transaction.remove(it)
                        if (forced) {
                            transaction.commitNow()
                        } else {
                            transaction.commit()
                        }
                    }
            }
        }

        /**
         * Reuses or creates the fragment for tag. forced makes the change happen before returning,
         * and addToBackStack applies only when a new fragment is added.
         */
        fun <T : Fragment> showFragment(
            navigator: PoiNavigator, fragmentClazz: Class<T>, tag: String, args: Bundle? = null,
            @IdRes containerId: Int = ResourceIds.fragmentContainer, animate: Boolean = true, forced: Boolean = false,
            addToBackStack: Boolean = false
        ) {
            // A fragment removed while its add stays on the back stack is still found by its tag, but showing it shows
            // nothing: it is added anew. A removal committed just before is run first, lest the fragment be shown and then removed.
            navigator.navigationFragmentManager.executePendingTransactions()
            val existingFragment = navigator.navigationFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

            if (existingFragment != null) {
                // New args replace the reused fragment's arguments; with null args its old
                // arguments stay.
                args?.let { existingFragment.setArguments(it) }
                navigator.navigationFragmentManager.beginTransaction()
                    .also { transaction ->
                        if (animate) {
                            transaction.setCustomAnimations(ColorIds.enterAnimation, ColorIds.exitAnimation)
                        }
                        // Showing only unhides the fragment already in place: containerId and
                        // addToBackStack play no part in this path.
                        transaction.show(existingFragment)
                        if (forced) {
                            transaction.commitNow()
                        } else {
                            transaction.commit()
                        }
                    }
                return
            }
            try {
                // Needs a public no-argument constructor. Only the two exceptions caught below are
                // logged, and then nothing is added; other throwables pass to the caller.
                val fragment = fragmentClazz.newInstance()
                args?.let { fragment.setArguments(it) }
                navigator.navigationFragmentManager.beginTransaction()
                    .also { transaction ->
                        if (animate) {
                            transaction.setCustomAnimations(ColorIds.enterAnimation, ColorIds.exitAnimation)
                        }
                        transaction.add(containerId, fragment, tag)
                        if (addToBackStack) {
                            transaction.addToBackStack(tag)
                        }
                        // commitNow cannot be used on a transaction added to the back stack. For
                        // forced with addToBackStack, the transaction is committed and the queue
                        // is flushed right after, which gives the same immediate result.
                        if (forced && !addToBackStack) {
                            transaction.commitNow()
                        } else {
                            transaction.commit()
                            if (forced) {
                                navigator.navigationFragmentManager.executePendingTransactions()
                            }
                        }
                    }
            } catch (ex: IllegalAccessException) {
                Logger.e(ex)
                ex.printStackTrace()
            } catch (ex: InstantiationException) {
                Logger.e(ex)
                ex.printStackTrace()
            }

        }
    }
}
