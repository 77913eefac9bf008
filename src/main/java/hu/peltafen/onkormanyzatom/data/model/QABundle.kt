/*
 * Pairs a question with the answer being built for it.
 */
package hu.peltafen.onkormanyzatom.data.model

data class QABundle(val question: Question, val answer: SubmitAnswer) {

    constructor(question: Question) : this(question, SubmitAnswer(question))

    /**
     * The pair is valid when the question is optional, or when the answer has non-blank text or at
     * least one answer value set to true.
     */
    fun isValid(): Boolean {
        if (!question.mandatory)
            return true
        if (answer.value.isNullOrBlank() && (answer.answerValues ?: listOf()).none { it.value })
            return false
        return true
    }

    /**
     * Keeps only the answer values set to true, and a null list stays null.
     */
    fun cleanFalseAnswers() {
        answer.answerValues?.let {
            answer.answerValues = it.filter { answerValue -> answerValue.value }
        }
    }
}
