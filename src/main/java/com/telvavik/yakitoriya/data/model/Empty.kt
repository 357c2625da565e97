/*
 * Declares a stateless singleton object with no members.
 */
package com.telvavik.yakitoriya.data.model

object Empty
