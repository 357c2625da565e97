package com.telvavik.yakitoriya.data.model

import android.os.Parcelable

import ia.g_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a chosen modifier survives bundles; each field defaults to 0 when the key is
 * absent.
 */
@Parcelize
data class SelectedModifier(
    @g_2(name = "id")
    val id: Int = 0,
    @g_2(name = "quantity")
    val quantity: Int = 0,
): Parcelable
