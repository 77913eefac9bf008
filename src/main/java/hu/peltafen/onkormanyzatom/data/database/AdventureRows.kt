/*
 * Turns rows of the adventure tables into Adventure, Point, Task and Question objects, or into
 * single id and timestamp values. Each mapper reads columns by name from the row the cursor is on.
 * The completed flags do not come from the cursor. They are looked up for each row through
 * AdventureProgressionDBHelper. Points come at two depths: blankPointRowFor fills only the summary
 * columns, and pointRowFor adds the detail columns plus the tasks and quiz that the caller has
 * already loaded.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.data.model.adventure.Question
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.data.model.adventure.Tasks
import hu.peltafen.onkormanyzatom.util.get

// Row mappers of AdventuresDBHelper. The completed flags come from the current user's
// progression, so these need a stored user.

// images are stored joined by commas
private fun Cursor.images(): List<String>? =
    get<String?>("images")?.split(",")?.filter { it.isNotEmpty() }

/**
 * Reads every adventures column by name. images is split on commas and empty parts are dropped, so
 * "a.jpg,,b.jpg" gives two urls and a null column gives null. adventureRowFor adds the points.
 */
internal fun Cursor.adventureRow() = Adventure(
    id = this["id"],
    name = this["name"],
    modified = this["modified"],
    lead = this["lead"],
    description = this["description"],
    thumbnail = this["thumbnail"],
    headlineImage = this["headline_image"],
    images = images(),
    gpx = this["gpx"],
    offlineZipUrl = this["offline_zip_url"],
    offlineZipSize = this["offline_zip_size"],
    offlineZipHash = this["offline_zip_hash"],
    completed = AdventureProgressionDBHelper.getAdventureCompleted(this["id"])
)

// The adventure with its points
internal fun Cursor.adventureRowFor(id: Long) = adventureRow().apply {
    // Loads the points with a separate call, keyed by the id passed in rather than by the cursor's
    // own id column.
    points = AdventuresDBHelper.getListPoints(id)
}

// A point with its summary columns
internal fun Cursor.pointRow(): Point = blankPointRowFor(this["id"])

/**
 * Fills only the summary columns. The detail fields keep the Point constructor's defaults until
 * pointRowFor copies them in.
 */
internal fun Cursor.blankPointRowFor(id: Long) = Point(
    id = id,
    name = this["name"],
    sequence = this["sequence"],
    latitude = this["latitude"],
    longitude = this["longitude"],
    completed = AdventureProgressionDBHelper.getPointCompleted(id)
)

// True when the point's detail columns (lead, headline_image, description, images) hold anything
internal fun Cursor.pointFullRow(): Boolean =
    listOf("lead", "headline_image", "description", "images").any { !get<String?>(it).isNullOrEmpty() }

/**
 * Starts from the summary row and copies in the detail columns. The tasks and quiz come from the
 * caller, so it must read them before mapping this row.
 */
internal fun Cursor.pointRowFor(id: Long, tasks: Tasks, questions: List<Question>) = blankPointRowFor(id).copy(
    lead = this["lead"],
    headlineImage = this["headline_image"],
    description = this["description"],
    images = images(),
    tasks = tasks,
    quiz = questions
)

internal fun Cursor.taskRow(): Task {
    // Reads id once, so the task and its progression lookup use the same value.
    val id: Long = this["id"]
    return Task(
        id = id,
        task = this["task"],
        description = this["description"],
        resource = this["resource"],
        type = this["type"],
        arScale = this["ar_scale"],
        completed = AdventureProgressionDBHelper.getTaskCompleted(id)
    )
}

/**
 * Hands the row to a QuestionReader built on db.
 */
internal fun Cursor.questionRow(db: SQLiteDatabase): Question = QuestionReader(db)(this)

internal fun Cursor.modifiedRow(): Long = this["modified"]

internal fun Cursor.pointIdRow(): Long = this["id"]

/**
 * Reads the same column as pointIdRow.
 */
internal fun Cursor.pointIdListRow(): Long = this["id"]

internal fun Cursor.questionIdRow(): String = this["id"]

/**
 * Reads id as a String, unlike the Long id readers above.
 */
internal fun Cursor.toDeleteRow(): String = this["id"]

// Maps the answer rows of one quiz question
@Suppress("FunctionName")
internal fun AnswersReader(questionId: Long): Cursor.(Cursor) -> Question.Answer = {
    Question.Answer(
        id = this["id"],
        answer = this["answer"],
        isCorrect = this["is_correct"]
    )
}
