/*
 * Connects a NavigationOptionsView to BottomOptionsViewModel. The init block first wires the fixed
 * buttons' callbacks. It then observes navigation state, dynamic buttons and the saved flag, using
 * the activity as lifecycle owner. Each new BottomOptionsState sets visibility and enabled
 * buttons. Each button list rebuilds the dynamic row through ButtonFactory, and
 * createButtonClickListener routes every click to a view model method chosen by the action type.
 */
package app.navigation3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.geo.parseLatLngEntity
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringResources
import app.ui.util2.parseColorOrNull
import app.ui.util2.setVisible
import com.google.android.material.button.MaterialButton
import ir.obredex.domain.entity.DynamicActionType
import ir.obredex.domain.entity.DynamicOpenPageType
import ir.obredex.domain.entity.poi.Button
import ir.obredex.presentation.custom.NavigationOptionsView

class BottomOptionsView(
  private val activity: AppCompatActivity,
  private val navigationOptionsView: NavigationOptionsView,
  private val bottomOptionsViewModel: BottomOptionsViewModel,
) {

  /**
   * The fixed call, share and navigate buttons send null, while the dynamic buttons below send the
   * data carried by their action.
   */
  private val onCallClicked: () -> Unit = {
    bottomOptionsViewModel.setCallPhone(null)
  }

  private val onShareClicked: () -> Unit = {
    bottomOptionsViewModel.setShareText(null)
  }

  private val onNavigateClicked: () -> Unit = {
    bottomOptionsViewModel.setTargetLocation(null)
  }

  /**
   * Used only for FAVORITE dynamic buttons. The fixed save button is bound in init to the same
   * view model method.
   */
  private val onFavoriteClicked: View.OnClickListener = View.OnClickListener {
    bottomOptionsViewModel.onNavigationOptionsSaveClicked()
  }

  private val onMenuClicked: () -> Unit = {
    bottomOptionsViewModel.onNavigationOptionsMenuClicked()
  }

  private fun onDirectionsClicked(targetLocation: String?) {
    // A null target stays null. A non-null string is parsed into a LatLngEntity before being sent.
    bottomOptionsViewModel.setTargetLocation(targetLocation?.let { it.parseLatLngEntity() })
  }

  private fun onCallButtonClicked(phoneNumber: String?) {
    bottomOptionsViewModel.setCallPhone(phoneNumber)
  }

  /**
   * Browser and web view clicks share one view model call and differ only in the last flag: false
   * here, true in onOpenWebViewClicked.
   */
  private fun onOpenBrowserClicked(
    title: String,
    type: DynamicActionType,
    url: String?,
  ) {
    bottomOptionsViewModel.onDynamicActionClicked(title, type, url, false)
  }

  private fun onOpenWebViewClicked(
    title: String,
    type: DynamicActionType,
    url: String?,
  ) {
    bottomOptionsViewModel.onDynamicActionClicked(title, type, url, true)
  }

  private fun onShareButtonClicked(sharedText: String?) {
    bottomOptionsViewModel.setShareText(sharedText)
  }

  /**
   * Only the product menu key does anything, and it reuses the fixed menu callback. A null or
   * blank type returns early, and any other key falls through with no effect.
   */
  private fun onOpenPageClicked(pageType: String?) {
    when {
      pageType.isNullOrBlank() -> return
      pageType == DynamicOpenPageType.PRODUCT_MENU.key -> onMenuClicked.invoke()
    }
  }

  /**
   * Listener for action types that createButtonClickListener does not map.
   */
  private val onNoOpClicked: () -> Unit = {/** Does Nothing*/ }

  private fun onNoOpClicked(view: View) = onNoOpClicked.invoke()

  /**
   * These View-taking overloads drop the view and forward, so the listener lambdas can pass their
   * clicked view unchanged.
   */
  private fun onOpenPageClicked(pageType: String?, view: View) = onOpenPageClicked(pageType)

  private fun onDirectionsClicked(target: String?, view: View) = onDirectionsClicked(target)

  private fun onCallButtonClicked(phoneNumber: String?, view: View) =
      onCallButtonClicked(phoneNumber)

  private fun onOpenBrowserClicked(
    title: String,
    type: DynamicActionType,
    url: String?,
    view: View,
  ) = onOpenBrowserClicked(title, type, url)

  private fun onOpenWebViewClicked(
    title: String,
    type: DynamicActionType,
    url: String?,
    view: View,
  ) = onOpenWebViewClicked(title, type, url)

  private fun onShareButtonClicked(sharedText: String?, view: View) =
      onShareButtonClicked(sharedText)

  /**
   * Callbacks are set before observing. If the view model already holds values, observing can
   * deliver them at once, and the bar should already be wired when that happens.
   */
  init {
    navigationOptionsView.onCallClicked = onCallClicked
    navigationOptionsView.onNavigateClicked = onNavigateClicked
    navigationOptionsView.onSaveClicked = bottomOptionsViewModel::onNavigationOptionsSaveClicked
    navigationOptionsView.onShareClicked = onShareClicked
    navigationOptionsView.onMenuClicked = onMenuClicked
    bottomOptionsViewModel.navigationState.observe(activity, this::updateNavOptionsViewState)
    bottomOptionsViewModel.buttons.observe(activity, this::updateDynamicButtonList)
    bottomOptionsViewModel.savedState.observe(activity) {
      navigationOptionsView.setSavedState(it)
    }
  }

  private fun applyNavigationState(state: BottomOptionsState) {
    // Visibility and the dynamic list flag are set on every update.
    this.navigationOptionsView.setVisible(state.isVisible())
    this.navigationOptionsView.displayDynamicList = state.hasDynamicButtons()
    // Enabled states of the fixed buttons are applied only when there are no dynamic buttons.
    // While dynamic buttons show, the fixed buttons keep whatever states they had before.
    if (!state.hasDynamicButtons()) {
      this.navigationOptionsView.setCallBtnEnabled(state.isCallEnabled())
      this.navigationOptionsView.setShareBtnEnabled(state.isShareEnabled())
      this.navigationOptionsView.setFavBtnEnabled(state.isFavoriteEnabled())
      this.navigationOptionsView.setNavigateBtnEnabled(state.isNavigateEnabled())
      this.navigationOptionsView.setMenuBtnEnabled(state.hasMenu())
    }
  }

  private fun updateNavOptionsViewState(state: BottomOptionsState) {
    applyNavigationState(state)
  }

  private fun updateDynamicButtonList(dynamicButtons: List<Button>?) {
    addDynamicButtons(dynamicButtons)
  }

  /**
   * The label reaches the view model only for browser and web view actions. Every type not listed
   * gets a no-op listener.
   */
  private fun createButtonClickListener(
    label: String,
    type: DynamicActionType,
    data: String?,
  ): View.OnClickListener {
    return when (type) {
      DynamicActionType.SHARE -> View
        .OnClickListener { view -> onShareButtonClicked(data, view) }
      DynamicActionType.CALL -> View
        .OnClickListener { view -> onCallButtonClicked(data, view) }
      DynamicActionType.OPEN_BROWSER -> View
        .OnClickListener { view -> onOpenBrowserClicked(label, type, data, view) }
      DynamicActionType.OPEN_WEB_VIEW -> View
        .OnClickListener { view -> onOpenWebViewClicked(label, type, data, view) }
      DynamicActionType.DIRECTIONS_TO -> View
        .OnClickListener { view -> onDirectionsClicked(data, view) }
      DynamicActionType.OPEN_PAGE -> View
        .OnClickListener { view -> onOpenPageClicked(data, view) }
      else -> View.OnClickListener { view -> onNoOpClicked(view) }
    }
  }

  private fun addDynamicButtons(dynamicButtons: List<Button>?) {
    // A null or empty list still clears the buttons from the previous POI before returning.
    if (dynamicButtons.isNullOrEmpty()) {
      navigationOptionsView.removeDynamicButtons()
      return
    }

    with(navigationOptionsView) {
      // Old buttons are removed before rebuilding, so a repeated emission of the same list does
      // not duplicate them.
      removeDynamicButtons()

      dynamicButtons.forEach { dynamicButton ->
        when (dynamicButton.type) {
          Button.Type.DEFAULT -> {
            // A null title becomes an empty string. Colors that fail to parse become null, so
            // ButtonFactory uses its default colors for them. A click listener is attached only
            // when the action and its type are present; otherwise the button does nothing when
            // tapped.
            val dynamicButtonView: MaterialButton = ButtonFactory.createButton(
              this,
              context,
              dynamicButton.title ?: "",
              dynamicButton.textColor.parseColorOrNull(),
              dynamicButton.backgroundColor.parseColorOrNull(),
              dynamicButton.borderColor.parseColorOrNull(),
              dynamicButton.iconColor.parseColorOrNull(),
              icon = dynamicButton.icon
            ).also { btn: MaterialButton ->
              dynamicButton.action?.type?.let { type: DynamicActionType ->
                btn.setOnClickListener(createButtonClickListener(
                    dynamicButton.title ?: "",
                    type,
                    dynamicButton.action?.data,
                  ))
              }
            }
            // ButtonFactory tags every button "dynamic_action_button", so the tag becomes that
            // text, a colon, then the type key. If the tag were null, it would be the key alone.
            dynamicButtonView.tag = "${dynamicButtonView.tag.takeIf { it != null }?.let { "$it:" } ?: ""}${dynamicButton.type.key}"
            this.addDynamicButton(dynamicButtonView)
          }

          Button.Type.FAVORITE -> {
            // Favorite buttons ignore the server's title and colors. They use a fixed string, text
            // color and icon resource, and pass nulls so the factory defaults apply to the rest.
            ButtonFactory.createButton(this,
                context,
                context.getString(StringResources.favoriteButtonTitle),
                ContextCompat.getColor(context, ColorRes.dynamicButtonText),
                null,
                null,
                null,
                null,
                DrawableRes.favoriteButtonIcon
              ).also { favoriteButton: MaterialButton ->
                favoriteButton.setOnClickListener(onFavoriteClicked)
              }.let { favoriteButton: MaterialButton ->
                favoriteButton.tag = "${favoriteButton.tag.takeIf { it != null }?.let { "$it:" } ?: ""}${dynamicButton.type.key}"
                // Same tag scheme as the default buttons above.
                this.addDynamicButton(favoriteButton)
              }
          }

          else -> return@forEach
        }
      }
      // Posted so the scroll runs after this method returns, rather than while buttons are still
      // being added.
      post { scrollToRight(); }
    }
  }

  private fun scrollToRight() {
    // FOCUS_RIGHT scrolls to the right end, so the last added button is brought into view.
    navigationOptionsView.fullScroll(View.FOCUS_RIGHT)
  }
}
