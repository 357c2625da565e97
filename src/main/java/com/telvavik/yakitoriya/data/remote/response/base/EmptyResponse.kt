/*
 * Empty type for responses whose body carries no fields.
 */
package com.telvavik.yakitoriya.data.remote.response.base

class EmptyResponse
