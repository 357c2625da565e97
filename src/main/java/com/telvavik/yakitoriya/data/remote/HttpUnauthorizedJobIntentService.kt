package com.telvavik.yakitoriya.data.remote

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import app.repository.AuthRepository
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * Runs when the server answers 401 (the session token is no longer valid): the screens are told
 * that the user was signed out; MainViewModel registers the device again for a new session.
 */
class HttpUnauthorizedJobIntentService : JobIntentService() {

    lateinit var authRepository: AuthRepository

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as HttpUnauthorizedJobIntentService_GeneratedInjector)
            .injectHttpUnauthorizedJobIntentService(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        // The error LiveData is set on the main thread.
        Handler(Looper.getMainLooper()).post { authRepository.notifyAuthorisationError() }
    }

    companion object {

        private const val JOB_ID = 401

        @JvmStatic
        fun enqueueWork(context: Context) {
            enqueueWork(context, HttpUnauthorizedJobIntentService::class.java, JOB_ID, Intent())
        }
    }
}
