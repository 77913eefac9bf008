/*
 * Parcelable quiz question of an adventure point, carrying its answers, each flagged correct or
 * not.
 */
package hu.peltafen.onkormanyzatom.data.model.adventure

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A quiz question of a point with its answers.
 */
@Parcelize
data class Question(
    val id: Long,
    val question: String,
    val answers: List<Answer>
) : Parcelable {

    /**
     * isCorrect is read from is_correct, isCorrect or correct, whichever the JSON has.
     */
    @Parcelize
    data class Answer(
        val id: Long,
        val answer: String,
        @SerializedName("is_correct", alternate = ["isCorrect", "correct"]) val isCorrect: Boolean
    ) : Parcelable
}
