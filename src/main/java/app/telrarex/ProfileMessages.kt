/*
 * Builds localized count strings from string resources. formatPassengerCount picks a singular or
 * plural label and then a zero or numeric template. formatOwnerMessage fills the same labeled
 * numeric template with a label built from the owner's name.
 */
package app.telrarex

import android.content.Context
import app.res.StringResources
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class ProfileMessages {
  companion object formatter {

    fun formatPassengerCount(context: Context, withLabel: Boolean, count: Int, plural: Boolean): String {
      val passengersStr = if(plural) context.getString(StringResources.count_label_plural)
      else context.getString(StringResources.count_label_singular)
      // Zero uses its own templates, which take no count argument, so 0 never reaches the numeric
      // formats.
      if (count == 0) {
        return if(withLabel)
          context.getString(StringResources.zero_count_with_label, passengersStr)
        else
          context.getString(StringResources.zero_count)
      } else {
        // Example: count 3 with withLabel true passes 3 and the label string as the template's two
        // arguments.
        return if(withLabel)
          context.getString(StringResources.count_with_label_format, count, passengersStr)
        else
          context.getString(StringResources.count_format, count)
      }
    }

    fun formatOwnerMessage(context: Context, count: Int, owner: ProfileSummaryEntity): String {
      // Here the label comes from owner.fullName, not from a plural flag, and a zero count still
      // goes through the numeric template.
      val passengersStr = context.getString(StringResources.owner_label_format, owner.fullName)
      return context.getString(StringResources.count_with_label_format, count, passengersStr)
    }

  }
}
