/*
 * Hosts the settings navigation graphs inside one nav host fragment. onCreate injects
 * dependencies, registers receivers and initializes the settings actor, then inflates the root
 * binding. Each incoming intent carries a graph id and optional destination ids.
 * navigateFromIntent first lets a parsed deep link overwrite the graph extra, then sets that graph
 * and navigates to each destination in order. The companion builds these intents, and every
 * destination change is logged through mapAndroidAnalyticsManager.
 */
package ir.obredex.presentation.settings.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.history2.BaseActivity
import app.module.AppUtils
import app.data.repository.NavigationRepositories
import app.offline.SettingsActor
import app.receivers.NetworkReceiverRegistrar
import app.res.NavGraphs
import app.res.ResourceIds
import app.ui.binding.RootViewBinding
import dagger.android.DispatchingAndroidInjector
import deeplink.DeepLink as SettingsDeepLink
import deeplink.DeepLink.DeepLinkCommand
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.reports.AppLogger

class SettingsActivity : BaseActivity(), HasAndroidInjector {

	@Inject
	lateinit var androidInjector: DispatchingAndroidInjector<Any>

	@Inject
	lateinit var mapAndroidAnalyticsManager: NavigationRepositories

	@Inject
	lateinit var settingsActor: SettingsActor

	@Inject
	lateinit var broadcastReceiverManager: NetworkReceiverRegistrar

	private lateinit var binding: RootViewBinding

	private var navHostFragment: Fragment? = null

	override fun androidInjector(): DispatchingAndroidInjector<Any> {
		return androidInjector
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, so the lateinit fields are set before anything
		// restored during super.onCreate can use them.
		AndroidInjection.inject(this)
		broadcastReceiverManager.registerReceivers()
		settingsActor.onAppInitialized()
		super.onCreate(savedInstanceState)
		AppUtils.ensureMapboxInitialized(this)

		binding = RootViewBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// If no fragment has this id, navHostFragment stays null and every navigation call below
		// is skipped through safe calls.
		navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.navHostFragment)

		// Each destination change is reported with its numeric id turned into a string.
		navHostFragment?.findNavController()?.addOnDestinationChangedListener { _, destination, _ ->
			mapAndroidAnalyticsManager.logMapImported(destination.id.toString())
		}

		// After a recreation, setting the graph again rebuilds the restored back stack, so only a
		// first start navigates the intent's destinations.
		navigateFromIntent(intent, savedInstanceState == null)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// A new intent always navigates its destinations, because no restored back stack exists
		// here.
		navigateFromIntent(intent)
	}

	private fun navigateFromIntent(intent: Intent?, navigateDestinations: Boolean = true) {
		// A null intent does nothing, and passing navigateDestinations = false only sets the
		// graph.
		intent ?: return

		// This must run before the graph extra is read, because a recognized deep link rewrites
		// ARG_NAV_GRAPH on the intent.
		resolveDeepLink(intent)

		val navController = navHostFragment?.findNavController()
		// When the extra is missing, the main graph is used.
		val navGraph = intent.getIntExtra(ARG_NAV_GRAPH, DEFAULT_NAV_GRAPH)
		val destinations = intent.getIntegerArrayListExtra(ARG_NAV_DESTINATIONS)
		// setGraph starts at the graph's start destination, and each id is then pushed in list
		// order, so [a, b] leaves b on top of a.
		navController?.setGraph(navGraph)
		if (navigateDestinations) destinations?.forEach { navController?.navigate(it) }
	}

	private fun resolveDeepLink(intent: Intent) {
		// Intents that do not parse as a deep link are left untouched.
		val settingsDeepLink = SettingsDeepLink.parse(intent) ?: return
		val navGraph = when (settingsDeepLink.command) {
			DeepLinkCommand.Open -> handleOpenCommand(settingsDeepLink)
			DeepLinkCommand.Unknown -> handleUnknownDeepLink(settingsDeepLink)
		}

		// An unknown command or target yields null, which keeps the graph extra the intent already
		// had.
		navGraph?.let {
			intent.putExtra(ARG_NAV_GRAPH, it)
		}
	}

	@NavigationRes
	private fun handleOpenCommand(settingsDeepLink: SettingsDeepLink): Int? = when (settingsDeepLink.key) {
		SettingsDeepLink.DeepLinkTarget.Main -> NavGraphs.mainGraph
		SettingsDeepLink.DeepLinkTarget.VoiceAssistant -> NavGraphs.voiceAssistantGraph
		SettingsDeepLink.DeepLinkTarget.SelectVoiceAssistant -> NavGraphs.selectVoiceAssistantGraph
		SettingsDeepLink.DeepLinkTarget.Marker -> NavGraphs.markerGraph
		SettingsDeepLink.DeepLinkTarget.Map -> NavGraphs.mapGraph
		SettingsDeepLink.DeepLinkTarget.OfflineMap -> NavGraphs.offlineMapGraph
		SettingsDeepLink.DeepLinkTarget.Restrictions -> NavGraphs.restrictionsGraph
		SettingsDeepLink.DeepLinkTarget.Unknown -> handleUnknownDeepLink(settingsDeepLink)
	}

	/**
	 * The Nothing? return type can only be null, so the call fits both when branches typed Int?
	 * after logging.
	 */
	private fun handleUnknownDeepLink(deepLink: SettingsDeepLink): Nothing? {
		AppLogger.instance().logException(DeepLinkException(deepLink))
		return null
	}

	companion object {
		private const val ARG_NAV_GRAPH = "ARG_NAV_GRAPH"
		private const val ARG_NAV_DESTINATIONS = "ARG_NAV_DESTINATIONS"

		@NavigationRes
		private val DEFAULT_NAV_GRAPH: Int = NavGraphs.mainGraph

		/**
		 * JvmStatic exposes this to Java callers as a static method.
		 */
		@JvmStatic
		fun createIntent(context: Context, @NavigationRes navGraph: Int) =
			createIntentWithDestinations(context, navGraph)

		/**
		 * When destinations is null, the stored extra reads back as null and no destinations are
		 * navigated.
		 */
		fun createIntentWithDestinations(
			context: Context,
			@NavigationRes navGraph: Int = DEFAULT_NAV_GRAPH,
			destinations: ArrayList<Int>? = null
		) = Intent(context, SettingsActivity::class.java).apply {
			putExtra(ARG_NAV_GRAPH, navGraph)
			putIntegerArrayListExtra(ARG_NAV_DESTINATIONS, destinations)
		}
	}

	/**
	 * This exception is only passed to the logger and is never thrown.
	 */
	private class DeepLinkException(deepLink: SettingsDeepLink) :
		IllegalArgumentException("unknown deep link. SettingsDeepLink=$deepLink")
}
