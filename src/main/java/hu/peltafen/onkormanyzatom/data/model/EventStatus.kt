package hu.peltafen.onkormanyzatom.data.model

import androidx.annotation.StringDef

/**
 * The user's attendance of an event: Event.MAYBE, ACCEPT, REJECT or NOTHING.
 */
@StringDef("MAYBE", "ACCEPT", "REJECT", "NOTHING")
@Retention(AnnotationRetention.SOURCE)
annotation class EventStatus
