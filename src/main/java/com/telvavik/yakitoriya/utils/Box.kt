package com.telvavik.yakitoriya.utils

/**
 * Holds a value that may be absent, so it can travel through Rx streams that don't accept null.
 */
class Box<out T>(val value: T?)
