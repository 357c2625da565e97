package enterCode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DataResult

/**
 * The one channel between the SMS receivers and the code screen: the parser puts each code read
 * from an incoming SMS here, and the code screen fills its field from it.
 */
class SmsCodeRepository {

    private val code = MutableLiveData<DataResult<String>>()

    val smsCode: LiveData<DataResult<String>>
        get() = code

    /**
     * Callable from any thread (receivers run on the main thread, but nothing requires it).
     */
    fun setCode(code: String) {
        this.code.postValue(DataResult(code))
    }
}
