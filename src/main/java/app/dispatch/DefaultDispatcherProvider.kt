package app.dispatch

import java.util.concurrent.Executors

import qc.G_2
import qc.b0_2
import qc.p0_2

import U3.a_2

import xc.n_2

class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): G_2 = b0_2.c()
    override fun io(): G_2 = n_2.d(a_2.c())
    override fun default(): G_2 = n_2.d(a_2.a())
    /**
     * Each call builds a new executor, so separate calls get separate threads.
     */
    override fun singleThread(): G_2 = p0_2.c(Executors.newSingleThreadExecutor())
}
