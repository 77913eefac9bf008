/*
 * Stores and reads adventures, their points, the tasks and quiz questions of each point, and the
 * answers to those questions in the local SQLite database held by the Database singleton.
 * addAdventures syncs the adventure list. It inserts new adventures with bare point rows, rewrites
 * adventures whose modified value grew, and removes stored adventures missing from the incoming
 * list. Each removal cascades by hand through answers, questions, tasks and points. addPoints
 * later fills those point rows with details, tasks and quiz, which isPointFull detects. Progress
 * rows owned by AdventureProgressionDBHelper are created or dropped inside the same transactions,
 * so they stay in step with the points.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure
import hu.peltafen.onkormanyzatom.data.model.adventure.Point
import hu.peltafen.onkormanyzatom.data.model.adventure.Question
import hu.peltafen.onkormanyzatom.data.model.adventure.Task
import hu.peltafen.onkormanyzatom.data.model.adventure.Tasks
import hu.peltafen.onkormanyzatom.util.forFirstRow
import hu.peltafen.onkormanyzatom.util.insert
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.useAsList

/**
 * Holds no state of its own beyond the shared Database. addAdventures and addPoints each run in a
 * single transaction, so a thrown exception rolls back everything that call wrote.
 */
object AdventuresDBHelper {

    /**
     * Synchronized so that concurrent callers do not read Database.instance at the same time.
     */
    @Synchronized
    private fun getDb(): Database = Database.instance

    /**
     * Runs inside a transaction on the writable database and returns the list built by the block,
     * with one Adventure per row of adventures made by adventureRow.
     */
    fun getAllAdventures(): List<Adventure> {
        getDb().writableDatabase.transaction {
            query("adventures").useAsList { adventureRow() }
        }.also { list ->
            return list
        }
    }

    /**
     * The result is nullable, and limit 1 means at most the first matching row reaches
     * adventureRowFor.
     */
    fun getAdventure(id: Long): Adventure? {
        getDb().readableDatabase.query(
            "adventures",
            columns = null,
            selection = "id=?",
            selectionArgs = arrayOf(id.toString()),
            limit = "1"
        ).forFirstRow { adventureRowFor(id) }.also { adventure ->
            return adventure
        }
    }

    /**
     * No ORDER BY is given, so points come back in the database's order rather than by their
     * sequence column.
     */
    fun getListPoints(adventureId: Long): List<Point> {
        getDb().readableDatabase.query(
            "adventure_points",
            selection = "adventure_id=?",
            selectionArgs = arrayOf(adventureId.toString())
        ).useAsList { pointRow() }.also { list ->
            return list
        }
    }

    /**
     * A point counts as full when it has at least one task, at least one question, or detail
     * columns that satisfy pointFullRow. The cheaper counts run first and stop early. A missing
     * point row makes forFirstRow give null, which compares unequal to true and yields false.
     */
    fun isPointFull(pointId: Long): Boolean {
        return getDb().writableDatabase.transaction {
            // If we have even one task we know that we have a full point
            if (DatabaseUtils.queryNumEntries(
                    this,
                    "adventure_point_tasks",
                    "adventure_point_id=?",
                    arrayOf(pointId.toString())
                ) > 0
            ) {
                // return@transaction leaves only the lambda, so transaction still ends normally
                // and hands back true.
                return@transaction true
            }
            // If we have even one question we know that we have a full point
            if (DatabaseUtils.queryNumEntries(
                    this,
                    "adventure_point_questions",
                    "adventure_point_id=?",
                    arrayOf(pointId.toString())
                ) > 0
            ) {
                return@transaction true
            }
            // Bare rows written by addAdventures exist for every point, so this checks the lead,
            // headline_image, description and images columns that only addPoints fills.
            query(
                "adventure_points",
                columns = arrayOf("lead, headline_image, description, images"),
                selection = "id=?",
                selectionArgs = arrayOf(pointId.toString()),
                limit = "1"
            ).use { cursor ->
                cursor.forFirstRow { pointFullRow() } == true
            }
        }
    }

    /**
     * Tasks and questions are read before the point row and handed to pointRowFor. If the point
     * row is missing, the result is null and those two reads are discarded.
     */
    fun getPoint(pointId: Long): Point? {
        val tasks = getTasksAsWhole(pointId)
        val questions = getQuiz(pointId)
        getDb().readableDatabase.query(
            "adventure_points",
            selection = "id=?",
            selectionArgs = arrayOf(pointId.toString()),
            limit = "1"
        ).forFirstRow { pointRowFor(pointId, tasks, questions) }.also { point ->
            return point
        }
    }

    /**
     * Reads the same row as getPoint but builds it without tasks or quiz, skipping the two extra
     * queries.
     */
    fun getBlankPoint(pointId: Long): Point? {
        getDb().readableDatabase.query(
            "adventure_points",
            selection = "id=?",
            selectionArgs = arrayOf(pointId.toString()),
            limit = "1"
        ).forFirstRow { blankPointRowFor(pointId) }.also { point ->
            return point
        }
    }

    /**
     * Folds a point's task rows into one Tasks holder by type code: 2 youtube, 3 audio, 4 ar, 5
     * qr, 6 panorama. These match the codes addPoints writes. Rows with any other code are
     * dropped, and when two rows share a code the later one in query order wins.
     */
    fun getTasksAsWhole(pointId: Long): Tasks {
        val tasks = Tasks(null, null, null, null, null, false)
        getPointTasks(pointId).forEach {
            when (it.type) {
                2 -> {
                    tasks.youtube = it
                }
                3 -> {
                    tasks.audio = it
                }
                5 -> {
                    tasks.qr = it
                }
                4 -> {
                    tasks.ar = it
                }
                6 -> {
                    tasks.panorama = it
                }
            }
        }

        return tasks
    }

    fun getPointTasks(pointId: Long): List<Task> {
        getDb().readableDatabase.query(
            "adventure_point_tasks",
            selection = "adventure_point_id=?",
            selectionArgs = arrayOf(pointId.toString())
        ).useAsList { taskRow() }.also { list ->
            return list
        }
    }

    /**
     * questionRow receives the database handle as well as the current row.
     */
    fun getQuiz(pointId: Long): List<Question> {
        getDb().readableDatabase.run {
            query(
                "adventure_point_questions",
                selection = "adventure_point_id=?",
                selectionArgs = arrayOf(pointId.toString())
            ).useAsList { questionRow(this@run) }
        }.also { list ->
            return list
        }
    }

    /**
     * Adventures are matched by id and compared by their modified value. The whole sync, including
     * the cleanup of unused adventures at the end, commits or rolls back together.
     */
    fun addAdventures(adventures: List<Adventure>) {
        getDb().writableDatabase.transaction {
            for (adventure in adventures) {
                // Skipped adventures are neither inserted nor updated. Their ids still go into the
                // list passed at the end, so an already stored copy of them survives the cleanup.
                if (adventure.points.isNullOrEmpty()) continue
                val row = arrayOf(
                    "id" to adventure.id,
                    "name" to adventure.name,
                    "modified" to adventure.modified,
                    "lead" to adventure.lead,
                    "description" to adventure.description,
                    "thumbnail" to adventure.thumbnail,
                    "headline_image" to adventure.headlineImage,
                    "images" to adventure.images?.joinToString(",") { it },
                    "gpx" to adventure.gpx,
                    "offline_zip_url" to adventure.offlineZipUrl,
                    "offline_zip_size" to adventure.offlineZipSize,
                    "offline_zip_hash" to adventure.offlineZipHash
                )
                // An adventure that is already stored is not inserted (-1). This branch compares
                // against the stored modified value and rewrites the stored adventure only when
                // the incoming one is newer.
                val rowNum = insert("adventures", SQLiteDatabase.CONFLICT_IGNORE, *row)
                // Conflict path: with a stored modified of 5, an incoming 5 continues without
                // touching anything. An incoming 7 replaces the row and rebuilds its points.
                if (rowNum == -1L) {
                    // The non-null assertion relies on the ignored insert meaning a row with this
                    // id already exists.
                    val modified = query(
                        table = "adventures",
                        columns = arrayOf("modified"),
                        selection = "id=?",
                        selectionArgs = arrayOf(adventure.id.toString()),
                        limit = "1"
                    ).forFirstRow { modifiedRow() }!!
                    // If the stored adventure is not older, we do not have work to do
                    if (modified >= adventure.modified) continue
                    // CONFLICT_REPLACE overwrites the stored row with every new column value.
                    insert("adventures", SQLiteDatabase.CONFLICT_REPLACE, *row)

                    // Get all the points ids so we can delete all that depends on it
                    query(
                        table = "adventure_points",
                        columns = arrayOf("id"),
                        selection = "adventure_id=?",
                        selectionArgs = arrayOf(adventure.id.toString())
                    ).useAsList {
                        // Stored point ids are collected before any new point is written, so
                        // deletePointDataRaw clears only the old set together with its tasks,
                        // questions and answers. Points the new list no longer has disappear, and
                        // reused ids start without stale data.
                        pointIdRow()
                    }.also { deletePointDataRaw(it) }

                    // Rewritten points carry only identity, order and position. Their details come
                    // later from addPoints, so until then isPointFull reports them as not full.
                    adventure.points.forEach {
                        insert(
                            "adventure_points",
                            SQLiteDatabase.CONFLICT_REPLACE,
                            "id" to it.id,
                            "adventure_id" to adventure.id,
                            "name" to it.name,
                            "sequence" to it.sequence,
                            "latitude" to it.latitude,
                            "longitude" to it.longitude
                        )
                    }

                    // Runs after the new points are written and passes their ids, so progress
                    // survives only for points still in the adventure.
                    AdventureProgressionDBHelper.deleteProgressionForUnusedPointsRaw(
                        this,
                        adventure.points.map { it.id }
                    )
                } else {
                    // New adventure: its bare point rows go in first, then progress is initialised
                    // for the whole adventure.
                    adventure.points.forEach {
                        insert(
                            "adventure_points",
                            SQLiteDatabase.CONFLICT_REPLACE,
                            "id" to it.id,
                            "adventure_id" to adventure.id,
                            "name" to it.name,
                            "sequence" to it.sequence,
                            "latitude" to it.latitude,
                            "longitude" to it.longitude
                        )
                    }
                    AdventureProgressionDBHelper.initAdventureProgressionRaw(this, adventure)
                }
            }
            // Runs once after the loop with every incoming id, including those of adventures
            // skipped for having no points.
            deleteUnusedAdventuresRaw(adventures.map { it.id })
        }
    }

    /**
     * Example: ids [7, 9] give idSelection "?, ?", where "adventure_point_id IN (?, ?)" and
     * whereArgs ["7", "9"]. The same arguments are reused against the id column of
     * adventure_points.
     */
    private fun SQLiteDatabase.deletePointDataRaw(ids: List<Long>) {
        val idSelection = ids.joinToString { "?" }
        val where = "adventure_point_id IN ($idSelection)"
        val whereArgs = ids.map { it.toString() }.toTypedArray()

        // Fetch question id of points to be deleted,
        // so we can later remove answers that not related to any points anymore
        query(
            table = "adventure_point_questions",
            columns = arrayOf("id"),
            selection = where,
            selectionArgs = whereArgs
        ).useAsList {
            // Answers are keyed by question_id rather than point id, so the question ids must be
            // read before the questions are deleted below. Reversing that order would leave the
            // answers behind.
            questionIdRow()
        }.apply {
            delete(
                "adventure_point_answers",
                "question_id IN (${joinToString { "?" }})",
                toTypedArray()
            )
        }

        delete(
            "adventure_point_questions",
            where,
            whereArgs
        )
        delete(
            "adventure_point_tasks",
            where,
            whereArgs
        )
        // Point rows go last, after every row that refers to them.
        delete(
            "adventure_points",
            "id in ($idSelection)",
            whereArgs
        )
    }

    /**
     * Example: stored ids 1, 2, 3 and incoming ids 1, 2 select only adventure 3 for removal.
     */
    private fun SQLiteDatabase.deleteUnusedAdventuresRaw(
        usedAdventureIds: List<Long>
    ) {
        // Ids of the stored adventures that are not in the given list
        query(
            table = "adventures",
            columns = arrayOf("id"),
            selection = "id NOT IN (${usedAdventureIds.joinToString { "?" }})",
            selectionArgs = usedAdventureIds.map { it.toString() }.toTypedArray()
        ).useAsList {
            toDeleteRow()
        }.apply {
            // When every stored adventure is still in use, nothing further runs.
            if (isNotEmpty()) {
                // Progress for the removed adventures is dropped first, inside the same
                // transaction as the rest of the cleanup.
                AdventureProgressionDBHelper.deleteProgressionForAdventuresRaw(this@deleteUnusedAdventuresRaw, this)

                // The point ids of the removed adventures are gathered so their answers,
                // questions, tasks and point rows are cleared before the adventure rows
                // themselves.
                query(
                    table = "adventure_points",
                    columns = arrayOf("id"),
                    selection = "adventure_id IN (${joinToString { "?" }})",
                    selectionArgs = toTypedArray()
                ).useAsList {
                    pointIdListRow()
                }.apply {
                    deletePointDataRaw(this)
                }

                delete(
                    "adventures",
                    "id IN (${joinToString { "?" }})",
                    toTypedArray()
                )
            }
        }
    }

    /**
     * Writes full point details for one adventure in a single transaction. CONFLICT_REPLACE turns
     * the bare rows left by addAdventures into complete ones.
     */
    fun addPoints(adventureId: Long, points: List<Point>) {
        getDb().writableDatabase.transaction {
            for (point in points) {
                // adventure_id comes from the caller, not from the point. A null or empty image
                // list is stored as null, and a non-empty one as comma-joined text.
                insert(
                    "adventure_points",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    "id" to point.id,
                    "adventure_id" to adventureId,
                    "name" to point.name,
                    "sequence" to point.sequence,
                    "latitude" to point.latitude,
                    "longitude" to point.longitude,
                    "lead" to point.lead,
                    "headline_image" to point.headlineImage,
                    "description" to point.description,
                    "images" to if (!point.images.isNullOrEmpty()) point.images?.joinToString(",") { it } else null
                )
                // The type codes written here must match the ones getTasksAsWhole reads back. qr,
                // ar and panorama also store a description, and ar adds ar_scale.
                point.tasks?.youtube?.let {
                    insert(
                        "adventure_point_tasks",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "adventure_point_id" to point.id,
                        "task" to it.task,
                        "type" to 2,
                        "resource" to it.resource
                    )
                }
                point.tasks?.audio?.let {
                    insert(
                        "adventure_point_tasks",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "adventure_point_id" to point.id,
                        "task" to it.task,
                        "type" to 3,
                        "resource" to it.resource
                    )
                }
                point.tasks?.qr?.let {
                    insert(
                        "adventure_point_tasks",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "adventure_point_id" to point.id,
                        "task" to it.task,
                        "description" to it.description,
                        "type" to 5,
                        "resource" to it.resource
                    )
                }
                point.tasks?.ar?.let {
                    insert(
                        "adventure_point_tasks",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "adventure_point_id" to point.id,
                        "task" to it.task,
                        "description" to it.description,
                        "type" to 4,
                        "ar_scale" to it.arScale,
                        "resource" to it.resource
                    )
                }
                point.tasks?.panorama?.let {
                    insert(
                        "adventure_point_tasks",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to it.id,
                        "adventure_point_id" to point.id,
                        "task" to it.task,
                        "description" to it.description,
                        "type" to 6,
                        "resource" to it.resource
                    )
                }
                // Each question is written before its answers, which link back through
                // question_id. Rewriting the same ids replaces those rows in place.
                point.quiz?.forEach { question ->
                    insert(
                        "adventure_point_questions",
                        SQLiteDatabase.CONFLICT_REPLACE,
                        "id" to question.id,
                        "adventure_point_id" to point.id,
                        "question" to question.question
                    )
                    question.answers.forEach { answer ->
                        insert(
                            "adventure_point_answers",
                            SQLiteDatabase.CONFLICT_REPLACE,
                            "id" to answer.id,
                            "question_id" to question.id,
                            "answer" to answer.answer,
                            "is_correct" to answer.isCorrect
                        )
                    }
                }

                // Progress for the point is set up after its data is written, inside the same
                // transaction.
                AdventureProgressionDBHelper.initAdventurePointProgressionRaw(this, adventureId, point)
            }
        }
    }
}
