/*
 * Turns a question row into a Question by reading its id, querying adventure_point_answers for
 * rows whose question_id matches, and mapping those rows with AnswersReader.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import hu.peltafen.onkormanyzatom.data.model.adventure.Question
import hu.peltafen.onkormanyzatom.util.get
import hu.peltafen.onkormanyzatom.util.getLong
import hu.peltafen.onkormanyzatom.util.query
import hu.peltafen.onkormanyzatom.util.useAsList

// Maps a question row to a Question, loading its answers from the same database.
internal class QuestionReader(
    private val database: SQLiteDatabase
): (Cursor) -> Question {

    override fun invoke(row: Cursor): Question {
        val qId = row.getLong("id")

        // The id is bound as a selection argument rather than written into the selection string,
        // and AnswersReader is given the same id.
        val answers = database.query(
            table = "adventure_point_answers",
            columns = null,
            selection = "question_id=?",
            selectionArgs = arrayOf("$qId")
        ).useAsList(
            transform = AnswersReader(qId)
        )

        // The question text comes from the same row as the id.
        return Question(
            id = qId,
            question = row["question"],
            answers = answers
        )
    }

}
