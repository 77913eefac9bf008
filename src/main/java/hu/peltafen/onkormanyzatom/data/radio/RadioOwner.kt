package hu.peltafen.onkormanyzatom.data.radio

/**
 * The activity that keeps the radio's handler, so every radio screen it shows controls the same
 * playback.
 */
interface RadioOwner {
    fun getRadioHandler(): RadioHandler
}
