/*
 * Takes the first run of four consecutive digits from an SMS body and passes it to
 * SmsCodeRepository. For "Code 123456" it stores "1234", and a body with no such run stores
 * nothing.
 */
package app.sms

import enterCode.SmsCodeRepository
import java.util.regex.Pattern
import logging.Logger

class SmsCodeParser(
    private val smsCodeRepository: SmsCodeRepository
) {

    fun handleMessage(message: String) {
        Logger.debug("sms message received")
        val matcher = Pattern.compile("(\\d\\d\\d\\d)").matcher(message)
        if (matcher.find()) {
            val code = matcher.group(1)
            Logger.debug("sms code found")
            smsCodeRepository.setCode(code ?: "")
        }
    }
}
