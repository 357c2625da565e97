/*
 * Response wrapper holding the client's User, which may be null.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.User

class ClientSettingsData(val user: User?)
