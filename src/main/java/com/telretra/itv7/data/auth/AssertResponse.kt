/*
 * Gson-mapped response body carrying a single assertion string.
 */
package com.telretra.itv7.data.auth

import com.telretra.itv7.utility.OpenForTesting
import com.google.gson.annotations.SerializedName

@OpenForTesting
data class AssertResponse(
    @SerializedName("assertion") val assertion: String
)
