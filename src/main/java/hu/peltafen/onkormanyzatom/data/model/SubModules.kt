/*
 * Wraps a nullable list of sub modules in one object.
 */
package hu.peltafen.onkormanyzatom.data.model

data class SubModules(val subModules: List<SubModule>?)
