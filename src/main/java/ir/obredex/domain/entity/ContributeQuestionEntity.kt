/*
 * A question with its answer choices. The loading field is JVM-transient, so serialization skips
 * it.
 */
package ir.obredex.domain.entity

data class ContributeQuestionEntity(
    val id: String,
    val message: String,
    val choices: List<DynamicAnswerEntity>,
    val title: String? = null,
    @Transient
    val loading: Boolean = false
)
