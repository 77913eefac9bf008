package hu.peltafen.onkormanyzatom.data.model

/**
 * The user's answer to a question: value for text and slider questions, answerValues (one per
 * option, in the options' order) for the choice questions.
 */
data class SubmitAnswer(
    val questionId: Long,
    var value: String?,
    var answerValues: List<CheckValue>?
) {
    /**
     * An empty answer: no text, every option unselected (the options the user had marked, for a
     * questionnaire shown with its results).
     */
    constructor(question: Question) : this(
        question.id,
        null,
        question.answers?.map { CheckValue(it.id, it.marked == true) }
    )
}
