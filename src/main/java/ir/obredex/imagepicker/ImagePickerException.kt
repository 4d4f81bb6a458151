package ir.obredex.imagepicker

/** A failed pick, with the message the picker returned. */
class ImagePickerException(message: String) : Exception(message)
