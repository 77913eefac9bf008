package hu.peltafen.onkormanyzatom.data.model

import java.util.Locale

/**
 * Current weather. icon names the weather icon, windSpeed is in km/h and humidity in percent.
 */
data class Weather(
    val description: String?,
    val icon: String?,
    val temperature: Int,
    val feelsLike: Int,
    val windSpeed: Double,
    val humidity: Int
) {
    /**
     * The description with its first letter capitalised.
     */
    val displayDesciption: String
        get() = description.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
