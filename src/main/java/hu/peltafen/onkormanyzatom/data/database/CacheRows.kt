/*
 * Turns rows of the content cache tables into Weather, Publication and EducationTrail objects and
 * into file paths, reading each column by name.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor
import hu.peltafen.onkormanyzatom.data.model.EducationTrail
import hu.peltafen.onkormanyzatom.data.model.Publication
import hu.peltafen.onkormanyzatom.data.model.Weather
import hu.peltafen.onkormanyzatom.util.get

// Row mappers of the content caches. The cursor must sit on a row.

internal fun Cursor.cursorToWeather() = Weather(
    this["description"],
    this["icon"],
    this["temperature"],
    this["feels_like"],
    this["wind_speed"],
    this["humidity"]
)

/**
 * Arguments are positional: id, title, image, created, pdf. created is the value Publication sorts
 * by.
 */
internal fun cursorToPublication(cursor: Cursor) = Publication(
    cursor["id"],
    cursor["title"],
    cursor["image"],
    cursor["created"],
    cursor["pdf"]
)

/**
 * Returns null when the file column is null.
 */
internal fun cursorToFilePath(cursor: Cursor): String? = cursor["file"]

/**
 * Column names follow the education_trail table, including the camelCase qrCode.
 */
internal val Cursor.educationTrailFromCursor: EducationTrail
    get() = EducationTrail(
        this["id"],
        this["name"],
        this["description"],
        this["place"],
        this["image"],
        this["number"],
        this["qrCode"]
    )
