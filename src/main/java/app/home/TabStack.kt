package app.home

/**
 * Tags of the tabs in the order they were selected; the last one is the current tab.
 */
class TabStack : ArrayList<String>()
