package hu.peltafen.onkormanyzatom.data.model

/**
 * A page that introduces a group of questions.
 */
data class QuestionGroup(
    val id: Long,
    val name: String?,
    val description: String?,
    val questions: List<Question>?
)
