package com.telvavik.yakitoriya.ui.support

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.base2.SingleLiveEvent
import app.repository.UnreadMessagesCounter
import app.repository.UserRepository
import com.webimapp.android.sdk.Message
import com.webimapp.android.sdk.MessageStream
import com.webimapp.android.sdk.Webim
import com.webimapp.android.sdk.WebimError
import com.webimapp.android.sdk.WebimSession
import interactor.ViewStateObservableLoadAction as CartLoadState
import logging.Logger
import java.io.File

class SupportChatViewModel(
    private val userRepository: UserRepository,
    private val chatRepository: UnreadMessagesCounter
) : DisposingViewModel() {

    val chatOpenedLive: MutableLiveData<Any> = MutableLiveData()

    val unreadCountLive: MutableLiveData<Int> = MutableLiveData()
    val fileProgressLive: MutableLiveData<Any> = MutableLiveData()

    val chatViewStream: MutableLiveData<Pair<View, MessageStream>> = MutableLiveData()
    val errorEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val connectedLive: MutableLiveData<Boolean> = MutableLiveData()

    val sentFileLive: MutableLiveData<Pair<Message.Id, File?>> = MutableLiveData()
    val fileFailureLive: MutableLiveData<Pair<Pair<Message.Id, File?>, WebimError>> = MutableLiveData()

    val chatInitEvent = SingleLiveEvent<Any>()
    private val chatStateLive = MutableLiveData<Any>()

    private lateinit var session: WebimSession

    /**
     * Any exception from the chat SDK is logged and reported through errorEvent instead of
     * propagating. postValue lets this run off the main thread.
     */
    private fun runSafely(call: () -> Unit) {
        try {
            call()
        } catch (ex: Exception) {
            Logger.log(ex)
            errorEvent.postValue(true)
        }
    }

    /**
     * Not guarded like resumeSession, so calling this before attachSession throws
     * UninitializedPropertyAccessException.
     */
    fun pauseSession() {
        session.pause()
    }

    fun connect(newSession: Webim.SessionBuilder) {
        runSafely {
            // An already attached session is resumed; the builder is only used when no session has
            // been attached yet.
            if (this::session.isInitialized) {
                session.resume()
            } else {
                newSession.build()
            }
        }
    }

    fun resumeSession() {
        runSafely {
            // Does nothing until attachSession has set the session, so an early call is harmless.
            if (this::session.isInitialized) session.resume()
        }
    }

    fun replyMessage2(quoted: Message?, message: String) {
        // A null quote sends nothing and raises no error.
        if (quoted != null) {
            runSafely {
                session.stream.replyMessage(message, quoted)
            }
        }
    }

    fun sendFile(file: File, name: String, mime: String) {
        runSafely {
            // The callbacks set LiveData.value directly, which LiveData only allows on the main
            // thread.
            session.stream.sendFile(file, name, mime, object : MessageStream.SendFileCallback {
                override fun onFailure(id: Message.Id, error: WebimError) {
                    fileFailureLive.value = Pair(Pair(id, file), error)
                }

                override fun onProgress(id: Message.Id, progress: Long) { /* unused */
                }

                override fun onSuccess(id: Message.Id) {
                    sentFileLive.value = Pair(id, file)
                }

            })
        }
        invokeCallback {
        }
    }

    fun sendMessage2(message: String) {
        runSafely {
            session.stream.sendMessage(message)
        }
    }

    fun invokeCallback(callback: () -> Unit) {
        callback()
    }

    fun setVisitorTyping2(draft: String) {
        runSafely {
            // an empty draft clears the typing state
            session.stream.setVisitorTyping(if (draft.isEmpty()) null else draft)
        }
    }

    /**
     * Must run before any other call that touches session, since the property is lateinit.
     */
    fun attachSession(session: WebimSession) {
        this.session = session
        session.resume()
        // The current count is pushed before the listener is registered, so the counter is correct
        // before the first change arrives.
        chatRepository.setUnreadCount(session.stream.unreadByVisitorMessageCount)
        session.stream.setUnreadByVisitorMessageCountChangeListener { unreadCount ->
            chatRepository.setUnreadCount(unreadCount)
        }
    }

    fun startChat2() {
        runSafely {
            session.stream.startChat()
        }
    }

    fun startChatWithDepartmentKey2(key: String) {
        runSafely {
            session.stream.startChatWithDepartmentKey(key)
        }
    }

    fun loadChat() {
        runInteractor(CartLoadState(userRepository.getUserLocal(), chatInitEvent, chatStateLive)
        )
    }


    fun handleError(error: WebimError) {
        val errorType = error.errorType
        val errorString = error.errorString
        Logger.error("Webim error $errorType $errorString")
        errorEvent.postValue(true)
    }

    fun publishChatView(rootView: View) {
        // Requires an attached session.
        chatViewStream.value = Pair(rootView, session.stream)
    }

    fun onConnectionChanged(isConnected: Boolean) {
        Logger.debug("onConnectionChanged isConnected=$isConnected")
        connectedLive.value = isConnected
        // errorEvent follows the connection state: a disconnect posts true and a reconnect posts
        // false.
        errorEvent.postValue(!isConnected)
    }

    fun destroySession() {
        session.destroy()
    }
}
