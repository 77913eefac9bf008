package hu.peltafen.onkormanyzatom.view.notification_detail

import androidx.lifecycle.ViewModel

/**
 * The detail screen shows the notification it is given, so its view model holds nothing.
 */
class NotificationDetailViewModel : ViewModel()
