/*
 * Base fragment whose whole view is the layout resource a subclass returns from getLayoutId.
 * onCreateView inflates it without attaching it to the container, which leaves the fragment system
 * to add it.
 */
package app.history2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

/**
 * Base fragment for showing only layout
 */
abstract class BaseLayoutFragment : BaseFragment2() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    open fun isTransparent() = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
}
