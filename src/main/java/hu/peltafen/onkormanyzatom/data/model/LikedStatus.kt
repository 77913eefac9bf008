package hu.peltafen.onkormanyzatom.data.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Liked status.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LikedStatus
