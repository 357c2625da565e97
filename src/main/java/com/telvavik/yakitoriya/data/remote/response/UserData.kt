/*
 * Moshi wrapper that reads the user object under the "user" key.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.squareup.moshi.Json
import com.telvavik.yakitoriya.data.model.User

data class UserData(@Json(name = "user") val user: User = User())
