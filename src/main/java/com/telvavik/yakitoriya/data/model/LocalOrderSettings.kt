/*
 * Keeps in-progress order timing and comment choices; resetAll restores every field to its initial
 * value.
 */
package com.telvavik.yakitoriya.data.model

class LocalOrderSettings {

    var timeType: TimeType = TimeType.FAST
    var time: DateTime? = null
    var comment: String? = null

    fun resetAll() {
        timeType = TimeType.FAST
        time = null
        comment = null
    }

}
