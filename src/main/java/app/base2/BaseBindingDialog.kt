package app.base2

/**
 * The name some sheets give their base: the same class as BaseBottomSheet, which holds the
 * binding, the activity's navigator, dialogs controller and error resolver under the names the
 * sheets use.
 */
typealias BaseBindingDialog<T> = BaseBottomSheet<T>
