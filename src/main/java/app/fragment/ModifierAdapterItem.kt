/*
 * One list row, holding either a category header or a modifier item.
 */
package app.fragment

internal data class ModifierAdapterItem(
    val header: ModifierHeaderItem?,
    val item: ModifierItem?,
)
