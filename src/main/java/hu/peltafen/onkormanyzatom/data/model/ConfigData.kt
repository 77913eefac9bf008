/*
 * Groups the app's per-feature settings into one immutable data class, where every property except
 * modules may be null.
 */
package hu.peltafen.onkormanyzatom.data.model

data class ConfigData(
    val educationalTrailOfflineImages: UrlHash? = null,
    val images: UrlHash?,
    val streets: UrlHash?,
    val radio: RadioStream?,
    val streamTv: Url? = null,
    val youTube: Youtube?,
    val lunchPayment: List<LunchPayment>? = null,
    val problems: ProblemReport? = null,
    val smartMap: SmartMap? = null,
    val peltafen: Imprint?,
    val imprint: Imprint?,
    val cityCard: Card? = null,
    val partnerreg: Url? = null,
    val representatives: MapConfig? = null,
    val modules: List<Module>,
    val userTypes: List<UserType>?,
    val publicUtilityOrganizations: List<UtilityOrganization>?,
    val userVerification: UserVerification?,
    val chatgpt: ChatGpt?,
    val feedback: SubModules?,
)
