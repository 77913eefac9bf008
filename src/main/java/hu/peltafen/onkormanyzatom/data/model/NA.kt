/*
 * Groups a street and house number with user types and utility organizations; id defaults to -1.
 */
package hu.peltafen.onkormanyzatom.data.model

data class NA(
    var id: Int = -1,
    val street: Street,
    val houseNumber: Int,
    val userTypes: List<UserType>,
    val utilities: List<UtilityOrganization>
)
