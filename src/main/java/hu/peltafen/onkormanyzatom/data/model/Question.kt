package hu.peltafen.onkormanyzatom.data.model

/**
 * A question of a questionnaire. viewType picks the answer layout (1–6: check box, radio button,
 * slider, text, image check box, image radio button). answers are the options; a slider has a
 * single one holding the range.
 */
data class Question(
    val id: Long,
    val question: String?,
    val viewType: Int,
    val mandatory: Boolean,
    val answers: List<Answer>?
)
