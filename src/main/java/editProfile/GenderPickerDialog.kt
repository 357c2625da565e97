/*
 * Shows two text rows, the first for female and the second for male, marks the gender passed to
 * newInstance with a selected icon at the right of its row, and on a tap reports the chosen gender
 * and dismisses. The gender travels through the arguments bundle, so it is read back in
 * onViewCreated rather than kept in a field. Taps reach a listener only when the parent fragment
 * implements EditProfileInterface; it is picked up in onAttach and dropped in onDetach.
 */
package editProfile

import app.base2.BaseBindingDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.DrawableIds
import app.binding.LinearTextPairAltBinding
import com.telvavik.yakitoriya.data.model.Gender
import com.telvavik.yakitoriya.utils.BundleUtils

/**
 * Диалоговое окно выбора пола пользователя.
 */
class GenderPickerDialog : Hilt_GenderPickerDialog<LinearTextPairAltBinding>() {

    /**
     * Stays null when the dialog is not shown from a fragment implementing EditProfileInterface,
     * and then taps only dismiss.
     */
    private var listener: EditProfileInterface? = null

    companion object {
        private const val PARAM_GENDER = "PARAM_GENDER"

        /**
         * A null gender is stored as well, and then neither row gets the selected icon.
         */
        fun newInstance(gender: Gender?) = GenderPickerDialog().apply {
            arguments = bundleOf(
                PARAM_GENDER to gender,
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = LinearTextPairAltBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is EditProfileInterface) {
            listener = parentFragment as EditProfileInterface
        }
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no stored value this is null, so neither branch below runs.
        val gender = arguments?.let { BundleUtils.get(it, PARAM_GENDER, Gender::class.java) }

        if (gender == Gender.FEMALE) {
            binding.firstText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                DrawableIds.iconSelected,
                0
            )
        }

        if (gender == Gender.MALE) {
            binding.secondText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.iconSelected, 0)
        }

        binding.firstText.setOnClickListener {
            listener?.onGenderSelected(Gender.FEMALE)
            dismiss()
        }
        binding.secondText.setOnClickListener {
            listener?.onGenderSelected(Gender.MALE)
            dismiss()
        }
    }
}
