/*
 * Overrides d() to hand back the calling thread's ThreadLocalRandom instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kc.a_2

class ThreadLocalRandomProvider : a_2() {

    override fun d(): Random {
        return ThreadLocalRandom.current()
    }
}
