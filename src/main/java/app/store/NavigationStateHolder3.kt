package app.store

import app.state2.NavigationScreenTimerState

interface NavigationStateHolder3 {
    val state: NavigationScreenTimerState
}
