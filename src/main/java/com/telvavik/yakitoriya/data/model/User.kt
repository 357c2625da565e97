/*
 * Holds a user profile that Moshi reads from JSON and that moves between Android components as a
 * Parcel. createFromParcel must read in exactly the order writeToParcel writes: id, uuid, name,
 * raw email, phone, birthday as a Serializable, a 0/1 flag followed by the gender only when the
 * flag is 1, then the nested settings.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.time.LocalDate

data class User(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "uuid")
    val uuid: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "email")
    private val _email: String? = null,

    @Json(name = "phone")
    val phone: String = "",

    @Json(name = "birthday")
    val birthday: LocalDate? = null,

    @Json(name = "gender")
    val gender: Gender? = null,

    @Json(name = "settings")
    val settings: UserSettings = UserSettings()

) : Parcelable {

    /**
     * Trimmed view of the stored email; the untrimmed value is what gets parcelled.
     */
    val email: String?
        get() = _email?.trim()

    /**
     * Authorization rests only on a non-empty phone, so a default User with phone "" is not
     * authorized.
     */
    val isAuthorized: Boolean
        get() = phone.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.uuid)
        out.writeString(this.name)
        out.writeString(this._email)
        out.writeString(this.phone)
        out.writeSerializable(this.birthday)
        // The flag lets createFromParcel decide whether a gender follows before it calls Gender's
        // creator.
        if (this.gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gender.writeToParcel(out, flags)
        }
        this.settings.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                id = parcel.readInt(),
                uuid = parcel.readString(),
                name = parcel.readString(),
                _email = parcel.readString(),
                phone = parcel.readString()!!,
                birthday = parcel.readSerializable() as LocalDate?,
                gender = if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
                settings = UserSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
