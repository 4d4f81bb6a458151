/*
 * Makes compound buttons behave like a radio group by giving all of them one shared listener that
 * remembers the checked button and unchecks it when another gets checked.
 */
package app.geo

import android.widget.CompoundButton

class SingleChoiceGroup {

    companion object {

        fun setMutuallyExclusive(vararg radioButtons: CompoundButton) {
            val listener = SingleCheckListener()
            for (v in radioButtons) {
                (v as CompoundButton).setOnCheckedChangeListener(listener)
            }
        }

        private class SingleCheckListener : CompoundButton.OnCheckedChangeListener {

            private var checkedButton: CompoundButton? = null

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // Unchecking the old button calls this listener again with isChecked false,
                    // which changes nothing. A button checked before the listener was attached is
                    // not tracked.
                    checkedButton?.isChecked = false
                    checkedButton = buttonView
                }
            }

        }

    }

}
