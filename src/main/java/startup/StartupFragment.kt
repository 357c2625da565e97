package startup

import app.payment.state.SplashFragment
import app.payment.state.StartupViewModel
import app.preferences.AppPreferences
import app.repository.AddressRepository
import app.repository.CitiesRepository

/**
 * The splash screen under the name the graph gives it, with the start-up helpers it injects on
 * top of the splash fields.
 */
class StartupFragment : SplashFragment() {

    lateinit var appPreferences: AppPreferences

    lateinit var startupInteractor: StartupViewModel

    lateinit var citiesRepository: CitiesRepository

    lateinit var addressRepository: AddressRepository

    override fun injectMembers(component: Any) {
        super.injectMembers(component)
        (component as StartupComponent).inject(this)
    }
}
