/*
 * Renders a list of cart modifiers as coloured text, and decides whether a set of selected
 * modifiers equals a list of cart modifiers.
 */
package com.telvavik.yakitoriya.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.base.ColorIds
import com.telvavik.yakitoriya.data.model.CartModifier
import com.telvavik.yakitoriya.data.model.SelectedModifier

object ModifierFormatter {
    
    fun buildModifiersText(context: Context, modifiers: List<CartModifier>): CharSequence {
        val ssb = SpannableStringBuilder()
        // The colour is resolved once per call and reused for every prefix span.
        val modifierColor = ContextCompat.getColor(context, ColorIds.modifierPrefix)
        
        modifiers.forEach { modifier ->
            ssb.append("+ ", ForegroundColorSpan(modifierColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // A null title still gets its prefix and space, giving "+  ".
            ssb.append(modifier.title ?: "").append(" ")
        }
        
        return ssb
    }
    
    /**
     * Matching ignores order and compares by id and quantity only. Duplicates are not counted, so
     * selected [id 1 ×2, id 1 ×2] against cart [id 1 ×2] returns true. Two empty lists also match.
     * Each side scans the other, so the cost grows with the product of the two sizes.
     */
    fun modifiersMatch(selectedModifiers: List<SelectedModifier>, cartModifiers: List<CartModifier>): Boolean {
        // Every selected modifier must be in the cart with the same quantity, and vice versa
        return selectedModifiers.all { selected ->
            cartModifiers.any { cart ->
                cart.id == selected.id && cart.quantity == selected.quantity
            }
        } && cartModifiers.all { cart ->
            selectedModifiers.any { selected ->
                cart.id == selected.id && cart.quantity == selected.quantity
            }
        }
    }
}
