package ui.orders

/**
 * The order history opened from the menu and from a rate-order link: the same paged list of the
 * user's orders as OrdersFragment.
 */
typealias OrderHistoryFragment = OrdersFragment
