package editProfile

import com.telvavik.yakitoriya.data.model.Gender

/**
 * What GenderPickerDialog reports to the profile screen that opened it.
 */
interface EditProfileInterface {

    fun onGenderSelected(gender: Gender)
}
