/*
 * Profile update body: phone is required, while name, email, birthday and gender may be null.
 */
package com.telvavik.yakitoriya.data.remote.requestparam

import com.telvavik.yakitoriya.data.model.Gender
import java.time.LocalDate

class UpdateUserParams(
    val phone: String,
    val name: String?,
    val email: String?,
    val birthday: LocalDate?,
    val gender: Gender?,
)
