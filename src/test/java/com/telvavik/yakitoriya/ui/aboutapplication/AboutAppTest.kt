package com.telvavik.yakitoriya.ui.aboutapplication

import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.AppSession.viewModel
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: the legal docs load from the server, license first, then privacy, then the other docs. */
@RunWith(RobolectricTestRunner::class)
class AboutAppTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun loadsLegalDocs() {
        val activity = AppSession.launch()
        val vm = activity.viewModel<AboutAppViewModel>()
        vm.loadAbout()
        assertTrue("no docs", runUntil { vm.resultLiveData.value != null })
        val titles = vm.resultLiveData.value!!.data!!.getDocs(activity).map { it.title }
        assertEquals(listOf("Пользовательское соглашение", "Политика конфиденциальности",
            "Правила программы лояльности", "Публичная оферта"), titles)
    }
}
