/*
 * Keeps the step list for a previewed route and a cursor into it, and publishes a UI effect each
 * time the cursor moves. loadRoute builds the list through PreviewStepListFactory and points at
 * the first step, and next and previous move one step within bounds. Each move asks
 * StepPreviewBuilder for the progress, end point and bearing of the selected step. The derived
 * LiveData values recompute from the list and the cursor, and the model stays registered with the
 * app component for its lifetime.
 */
package navigation.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.store.IntPair
import com.mapbox.api.directions.v5.models.DirectionsRoute

class PreviewStepViewModel(private val flux: AppComponent) : ViewModel(), MapEventHandler {

    private val steps = MutableLiveData<List<PreviewStepItem>>(emptyList())
    private val currentIndex = MutableLiveData<Int>(0)
    private val uiEffectEvents = SingleLiveEvent<PreviewStepUiEffect>()
    /**
     * Recomputes from both the list and the cursor; a cursor out of range, including any cursor on
     * an empty list, gives null.
     */
    private val currentStep: MediatorLiveData<PreviewStepItem?> =
        MediatorLiveData<PreviewStepItem?>().apply {
            fun update() {
                val list = steps.value ?: emptyList()
                value = list.getOrNull(currentIndex.value ?: 0)
            }
            addSource(steps) { update() }
            addSource(currentIndex) { update() }
        }

    val canGoPrevious: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            value = (currentIndex.value ?: 0) > 0
        }
        addSource(currentIndex) { update() }
    }

    /**
     * With an empty list, size - 1 is -1, so this is false; with three steps it is true only at
     * index 0 or 1.
     */
    val canGoNext: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            val list = steps.value ?: emptyList()
            value = (currentIndex.value ?: 0) < list.size - 1
        }
        addSource(steps) { update() }
        addSource(currentIndex) { update() }
    }

    val uiEffect: LiveData<PreviewStepUiEffect>
        get() = uiEffectEvents

    private var route: DirectionsRoute? = null

    /**
     * Paired with unregister in onCleared so that the component drops this model when the
     * ViewModel is cleared.
     */
    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    /**
     * The route is stored before the list and cursor change, because emitUiEffect returns without
     * emitting when no route is set.
     */
    fun loadRoute(route: DirectionsRoute) {
        this.route = route
        steps.value = PreviewStepListFactory.createPreviewSteps(route)
        currentIndex.value = 0
        emitUiEffect()
    }

    fun next() {
        val list = steps.value ?: emptyList()
        val index = currentIndex.value ?: 0
        if (index < list.size - 1) {
            currentIndex.value = index + 1
            emitUiEffect()
        }
    }

    /**
     * At index 0 the cursor stays unchanged and nothing is emitted.
     */
    fun previous() {
        val index = (currentIndex.value ?: 0).coerceAtLeast(0)
        if (index > 0) {
            currentIndex.value = index - 1
            emitUiEffect()
        }
    }

    /**
     * Clears the state but emits no effect; the derived flags recompute from the cleared list and
     * cursor.
     */
    fun reset() {
        route = null
        steps.value = emptyList()
        currentIndex.value = 0
    }

    /**
     * Rebuilds the effect for the current step on demand; unlike emitUiEffect, it returns null
     * when there is no route, no item at the cursor, or no progress can be built.
     */
    fun currentUiEffect(): PreviewStepUiEffect? {
        val currentRoute = route ?: return null
        val list = steps.value ?: emptyList()
        val index = currentIndex.value ?: 0
        val item = list.getOrNull(index) ?: return null

        val progress = StepPreviewBuilder.buildStepPreview(currentRoute, item.legIndex, item.stepIndex)
            ?: return null
        val banner = item.primaryBannerInstructions
        val cameraPoint = StepPreviewBuilder.getStepEndPoint(item.legStep)
        val cameraBearing = StepPreviewBuilder.getStepBearing(item.legStep)
        return PreviewStepUiEffect(progress, banner, cameraPoint, cameraBearing)
    }

    // Emits the current step even when no progress could be built for it
    private fun emitUiEffect() {
        val currentRoute = route ?: return
        val list = steps.value ?: emptyList()
        val index = currentIndex.value ?: 0
        val item = list.getOrNull(index) ?: return

        val progress = StepPreviewBuilder.buildStepPreview(currentRoute, item.legIndex, item.stepIndex)
        val banner = item.primaryBannerInstructions
        val cameraPoint = StepPreviewBuilder.getStepEndPoint(item.legStep)
        val cameraBearing = StepPreviewBuilder.getStepBearing(item.legStep)
        uiEffectEvents.value = PreviewStepUiEffect(progress, banner, cameraPoint, cameraBearing)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {

    }
}
