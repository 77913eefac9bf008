/*
 * Keeps a single cached weather record. getWeather reads the first row of the weather table, and
 * updateWeather replaces the table's contents inside one transaction.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query

object WeatherDBHelper {

    @Synchronized
    private fun getDb() = Database.instance

    fun getWeather(): Weather? =
            getDb().readableDatabase.run {
                query("weather").forFirstRow { cursorToWeather() }
            }

    fun updateWeather(weather: Weather) {
        val db = getDb().writableDatabase
        db.beginTransaction()
        try {
            // Clears the table first because it has no key; otherwise each update would add a row
            // while getWeather reads only the first.
            db.delete("weather", null, null)
            db.insert(
                "weather",
                SQLiteDatabase.CONFLICT_REPLACE,
                "description" to weather.description,
                "icon" to weather.icon,
                "temperature" to weather.temperature,
                "feels_like" to weather.feelsLike,
                "wind_speed" to weather.windSpeed,
                "humidity" to weather.humidity
            )
            // If anything above throws, this call is skipped and endTransaction rolls back the
            // delete, so the previous row stays.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
