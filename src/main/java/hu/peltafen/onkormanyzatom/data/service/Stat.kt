/*
 * Sends best-effort usage statistics: sendStat turns a Type into its event string, bundles it with
 * the stored user id and an optional item id, encodes that with toMigzRpc("stat"), and posts the
 * hash and payload through Executor.apiService.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper

object Stat {
    enum class Type(val event: String) {
        NEWS("newsOpen"),
        TRAFFIC_INFO("trafficInfoOpen"),
        PUBLICATION("publicationOpen"),
        PUBLICATION_DOWNLOAD("publicationDownload"),
        EVENT("eventOpen"),
        MAP("mapOpen"),
        PLACE("placeDetailOpen"),
        LOCAL_TV("localTv"),
        INFO_PAGE("infoPageOpen"),
        APP_OPEN("appOpen"),
        SG_TV("sgTv"),
        YOUTUBE("youtube"),
        YOUTUBE_SZEKESFEHERVAR("video")
    }

    suspend fun sendStat(type: Type, itemId: Long? = null) {
        // Nothing is sent while no user id is stored.
        UserDBHelper.userId?.let { userId ->

            val rpc = StatsParams(
                userId,
                type.event,
                itemId
            ).toMigzRpc("stat")

            // Failures are ignored; statistics are best-effort
            runCatching {
                // execute() is a blocking call, so it runs on whichever thread or dispatcher the
                // suspending caller is using.
                Executor.apiService.stat(rpc.hash, rpc.rpc).execute()
            }
        }
    }
}
