package app.base2

/**
 * The name most screens give their base: the same class as BaseScreenFragment, which holds the
 * binding, the activity's navigator, dialogs controller and error resolver under the names the
 * screens use.
 */
typealias BaseBindingFragment<T> = BaseScreenFragment<T>
