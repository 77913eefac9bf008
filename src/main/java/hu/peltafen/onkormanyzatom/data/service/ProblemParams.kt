/*
 * Holds a problem report for Gson; houseNumber is dropped only by Gson instances versioned below
 * 2.2.
 */
package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.annotations.Since

data class ProblemParams(
    val lat: Double,
    val lng: Double,
    val address: String,
    val city: String,
    val street: String,
    @Since(2.2)
    val houseNumber: String,
    val categoryId: Int,
    val title: String,
    val description: String,
    val image: String
)
