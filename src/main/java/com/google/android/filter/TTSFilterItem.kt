/*
 * Pairs a name with a list of language strings, each bound to a serialized key.
 */
package com.google.android.filter

import androidx.annotation.Keep
import dc.SerializedName

@Keep
data class TTSFilterItem(
    @SerializedName("TTS_NAMES") val name: String,
    @SerializedName("languages") val languages: List<String>
)
