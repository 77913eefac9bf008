/*
 * Request body for updating the user's notification settings: user types, utility organisations
 * and addresses.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.NotificationAddress

data class UpdateNotificationSettingsParam(
    val userTypeIds: List<Int>,
    val publicUtilityOrganizationIds: List<Int>,
    val notificationPlaces: List<NotificationAddress>
)
