/*
 * Builds the profile screen's Groupie groups from MenuEntry values and wires each action row to
 * what it does. createItem picks a builder by entry type, and groups call createItem again for
 * their children, so a MenuGroup becomes a Section under a header with its text. Every action
 * click first passes through reportOpenScreen, then opens an activity, a custom tab, the sleeper
 * setup or the consent preferences. Coroutine work runs in the lifecycle scope of the injected
 * Context, which must be a ComponentActivity, and the AutoPlay toggle reads and writes through
 * RacPersistence.
 */
package com.lordetia.rac.presentation.profile

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.presentation.AlarmActivity
import com.lordetia.rac.presentation.PodcastSavedActivity
import com.lordetia.rac.presentation.SleeperDelegate
import com.lordetia.rac.utils.createCustomTab
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import io.didomi.sdk.Didomi
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileItemsFactory @Inject constructor(
  private val sleeperDelegate: SleeperDelegate,
  private val activity: Context,
  private val postAnalyticUseCase: PostAnalyticUseCase,
  private val persistence: RacPersistence
) :
  ItemFactory<MenuEntry, Group> {

  /**
   * Reporting runs before any navigation branch; an ActionItem that matches no branch below is
   * reported but otherwise ignored.
   */
  private val onActionClicked: (ActionItem) -> Unit = { it: ActionItem ->
    reportOpenScreen(it)

    if (it == ActionItem.Alarm) {
      activity.startActivity(Intent(activity, AlarmActivity::class.java))
    } else if (it == ActionItem.Sleeper) {
      // Launched in the activity's lifecycle scope, so this work is cancelled when that lifecycle
      // is destroyed.
      lifecycleScope.launch {
        sleeperDelegate.setupSleeper(activity)
      }
    } else if (it == ActionItem.Download) {
      activity.startActivity(
        PodcastSavedActivity.getCallingIntent(
          activity,
          PodcastSavedActivity.Kind.Downloads
        )
      )
    } else if (it == ActionItem.Bookmarks) {
      activity.startActivity(
        PodcastSavedActivity.getCallingIntent(
          activity,
          PodcastSavedActivity.Kind.Bookmarks
        )
      )
    } else if (it == ActionItem.Played) {
      activity.startActivity(
        PodcastSavedActivity.getCallingIntent(
          activity,
          PodcastSavedActivity.Kind.Played
        )
      )
    } else if (it == ActionItem.Contacte) {
      activity.startActivity(activity.createCustomTab("https://www.station.example/contacte")?.intent)
    } else if (it == ActionItem.LegalNotice) {
      activity.startActivity(activity.createCustomTab("https://www.station.example/avis-legal")?.intent)
    } else if (it == ActionItem.PrivacyPolicy) {
      activity.startActivity(activity.createCustomTab("https://www.station.example/politica-de-privacitat")?.intent)
    } else if (it == ActionItem.PrivacyArea) {
      // Any exception here is logged and dropped rather than crashing the click, including a
      // ClassCastException when the Context is not a FragmentActivity.
      try {
        Didomi.getInstance().showPreferences(activity as FragmentActivity)
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  /**
   * A getter rather than a stored field, so the cast runs on each use and throws
   * ClassCastException if the injected Context is not a ComponentActivity.
   */
  private val lifecycleScope: LifecycleCoroutineScope get() =
    (activity as ComponentActivity).lifecycleScope

  /**
   * Only Download and Bookmarks map to a screen name; every other item maps to null and posts no
   * event.
   */
  private fun reportOpenScreen(profileItem: ActionItem) {
    profileItem.let {
      when (it) {
        ActionItem.Download -> "descarregats"
        ActionItem.Bookmarks -> "desats"
        else -> null
      }
    }?.let { screenValue ->
      lifecycleScope.launch {
        postAnalyticUseCase.post(Analytic.Event("open_screen", "screen" to screenValue))
      }
    }
  }

  override fun createItem(element: MenuEntry): Group {
    // The when is exhaustive, so a new MenuEntry subtype will not compile until it gets a branch
    // here.
    return when (element) {
      is ActionItem -> createActionMenu(element)
      is MenuGroup -> createMenu(element)
      is ToggleItem -> createToggleItem(element)
    }
  }

  private fun createActionMenu(element: ActionItem): ProfileActionItem =
    ProfileActionItem(element, onActionClicked)

  /**
   * Children go back through createItem, so a MenuGroup inside a group becomes a nested Section.
   */
  private fun createMenu(element: MenuGroup): Section =
    Section(HeaderItem(element.text), element.children.map { createItem(it) })

  private fun createToggleItem(element: ToggleItem): ProfileToggleItem =
    when (element) {
      ToggleItem.AutoPlay ->
        ProfileToggleItem(
          element,
          lifecycleScope,
          this::readAutoPlayValue,
          this::writeAutoPlayValue
        )
    }

  private suspend fun readAutoPlayValue(): Boolean = persistence.getAutoPlayEnabled()

  /**
   * Returns the value it was given once it is persisted, so the toggle gets the value just written
   * without reading persistence again.
   */
  private suspend fun writeAutoPlayValue(value: Boolean): Boolean =
    value.also { persistence.setAutoPlayEnabled(it) }
}
