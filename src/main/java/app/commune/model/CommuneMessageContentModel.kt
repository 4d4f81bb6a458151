package app.commune.model

/**
 * The stored content of a commune message: one model per content type, kept in its own columns.
 */
sealed class CommuneMessageContentModel {
  data class TextContentModel(val text: String) : CommuneMessageContentModel()

  data class NotSupportedContentModel(val placeHolder: String) : CommuneMessageContentModel()
}
