/*
 * Builds the radio entry offered for browsing and the metadata shown while it plays, both with
 * media ID "radio" and the localized radio title, and reads the stream URL from ConfigDBHelper's
 * configData. Both builders look up the same drawable, so the list entry and the player show one
 * icon.
 */
package hu.peltafen.onkormanyzatom.data.radio

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper

/**
 * Gives an empty string, not null, when the configuration has no radio section or no URL.
 */
fun getRadioUrl(): String =
    ConfigDBHelper.configData.radio?.url.orEmpty()

fun createRadioMediaItem(context: Context): MediaBrowserCompat.MediaItem {
    val iconId = R.drawable.logo_radio
    // Builds an android.resource URI from the drawable's package, type and entry names; if any
    // lookup throws, the item gets no icon instead of failing.
    val iconUri = runCatching {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(iconId))
            .appendPath(context.resources.getResourceTypeName(iconId))
            .appendPath(context.resources.getResourceEntryName(iconId))
            .build()
    }.getOrNull()

    return MediaBrowserCompat.MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId("radio")
            .setTitle(context.getString(R.string.radio_title))
            .setIconUri(iconUri)
            .build(),
        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
    )
}

fun createRadioMetaData(context: Context): MediaMetadataCompat {
    val iconId = R.drawable.logo_radio
    val iconUri = runCatching {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(iconId))
            .appendPath(context.resources.getResourceTypeName(iconId))
            .appendPath(context.resources.getResourceEntryName(iconId))
            .build()
    }.getOrNull()

    // The title goes under both the plain and display keys; the art URI is added only when the
    // icon lookup succeeded.
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "radio")
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.radio_title))
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, context.getString(R.string.radio_title))
        .apply { iconUri?.let { putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it.toString()) } }
        .build()
}
