/*
 * Checks the trial licence stored in the caravaneando_license preferences. A first launch records
 * a five-day trial, and an end date in the past or a system time behind the last recorded one
 * locks the app. A resume after expiry stops the service. Each test writes the stored times before
 * calling start, so MainActivity reads them at launch.
 */
package com.velsafen.walkietalkie

import android.content.Context
import app.intercom.Convoy
import app.intercom.LicenseStatus
import app.intercom.TrialManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrialTest {
    private val day = 24 * 3600 * 1000L
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("caravaneando_license", Context.MODE_PRIVATE)

    private fun start() = Screen.launch()

    @Test
    fun firstStartRecordsFiveDayTrial() {
        val activity = start().get()
        val installed = prefs.getLong("fecha_instalacion", 0)
        assertTrue(installed > 0)
        // The trial length is the end time minus the install time: 5 × 86,400,000 = 432,000,000
        // ms.
        assertEquals(5 * day, prefs.getLong("fecha_vencimiento_prueba", 0) - installed)
        assertTrue(activity.isLicensed())
        assertTrue(Screen(activity).shows("CONCEDER PERMISOS"))
    }

    @Test
    fun expiredTrialLocksTheApp() {
        val now = System.currentTimeMillis()
        prefs.edit().putLong("fecha_instalacion", now - 6 * day).putLong("fecha_vencimiento_prueba", now - day).commit()
        val activity = start().get()
        assertFalse(activity.isLicensed())
        assertEquals(LicenseStatus.EXPIRED, TrialManager.getLicenseStatus(activity))
        assertTrue(Screen(activity).shows("¡Tu prueba de 5 días ha terminado!"))
    }

    @Test
    fun clockMovedBackLocksTheApp() {
        val now = System.currentTimeMillis()
        prefs.edit().putLong("fecha_instalacion", now - day).putLong("fecha_vencimiento_prueba", now + 4 * day)
            .putLong("ultima_fecha_sistema", now + 60_000).commit()
        assertTrue("a minute behind is tolerated", start().get().isLicensed())
        // With the last recorded time one minute ahead of now the app stays licensed, but three
        // minutes ahead gives CLOCK_ROLLBACK, so the allowed gap lies between one and three
        // minutes.
        prefs.edit().putLong("ultima_fecha_sistema", now + 3 * 60_000).commit()
        val activity = start().get()
        assertFalse(activity.isLicensed())
        assertEquals(LicenseStatus.CLOCK_ROLLBACK, TrialManager.getLicenseStatus(activity))
    }

    @Test
    fun resumeAfterExpiryStopsTheService() {
        Convoy.grantEverything()
        val controller = start()
        val activity = controller.get()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(IntercomService::class.java.name, application.nextStartedService.component!!.className)
        // An end time one millisecond in the past expires the trial. The pause and resume that
        // follow make the activity check again and stop the service.
        prefs.edit().putLong("fecha_vencimiento_prueba", System.currentTimeMillis() - 1).commit()
        controller.pause().resume()
        assertFalse(activity.isLicensed())
        assertEquals(IntercomService::class.java.name, application.nextStoppedService.component!!.className)
    }
}
