package hu.peltafen.onkormanyzatom.view.base

/**
 * An activity that shows the splash in its own container above the fragment container.
 */
interface SplashContainer {
    /**
     * Puts the first screen into the fragment container while the splash still covers it.
     */
    fun addUnderlyingFragment()

    /**
     * Drops the splash container once the splash is done.
     */
    fun removeSplashContainer()
}
