/*
 * Receives the page actions that WebAppInterface forwards from JavaScript.
 */
package webview

interface WebAppListener {
    fun onInvokeAction(actionJson: String)
    fun onNavigateBack()
    fun onClosePage()
    fun onOpenKeyboard()
    fun onShowToast(message: String, color: String)
}
