package hu.peltafen.onkormanyzatom.data.model

/**
 * Every section is nullable except modules, which is always present, so callers must handle any
 * other section being absent.
 */
data class ConfigData(
    val educationalTrailOfflineImages: UrlHash?,
    val images: UrlHash?,
    val streets: UrlHash?,
    val radio: RadioStream?,
    val streamTv: Url?,
    val youTube: Youtube?,
    val lunchPayment: List<LunchPayment>?,
    val problems: ProblemReport?,
    val smartMap: SmartMap?,
    val peltafen: Imprint?,
    val imprint: Imprint?,
    val cityCard: Card?,
    val partnerreg: Url?,
    val representatives: MapConfig?,
    val modules: List<Module>,
    val userTypes: List<UserType>?,
    val publicUtilityOrganizations: List<UtilityOrganization>?,
    val userVerification: UserVerification?,
    val chatgpt: ChatGpt?,
    val feedback: SubModules?,
)
