package citypicker

/**
 * The city picker that MainActivity opens is the start-up city list screen.
 */
typealias CitySelectionFragment = app.selectcity.SelectCityFragment
