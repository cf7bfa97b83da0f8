/*
 * Robolectric tests of the event flow, the params provider, ProcessorName and ForceAnr. JUnit
 * makes a fresh instance per test, so each test gets its own EventServer on a free port and its
 * own provider, and @After stops the server. Event checks rely on EventServer echoing sessionId,
 * issuing a new token per reply and refusing an empty eventName with 400.
 */
package com.solrivia

import android.os.Build
import android.os.Looper
import com.fenritro.crashlytics.test.ForceAnr
import com.fenritro.deviceinfo.DeviceInfoProvider
import com.solrivia.bidservice.AppDataService
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.credentials.WebServiceSuccess
import com.solrivia.mobile.credentialsHolder.CredentialsHolder
import com.solrivia.mobile.eventService.EventServiceParamsProvider
import com.solrivia.mobile.eventService.eventService.DefaultEventService
import com.solrivia.mobile.eventService.request.SendEventRequest
import com.solrivia.mobile.eventService.response.SendEventResponse
import com.solrivia.mobile.eventService.sendEventService.DefaultSendEventService
import com.solrivia.mobile.eventService.sendEventService.SendEventService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.EventServer

@RunWith(RobolectricTestRunner::class)
class BackEndTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = EventServer()
    private val provider =
        EventServiceParamsProvider(context, DeviceDataService(context), AppDataService(context))
    /**
     * Reply expected when a send fails and nothing usable is cached.
     */
    private val allNull = SendEventResponse(null, null)

    /**
     * Builds a new DefaultEventService per call around the shared provider, so state kept between
     * sends must live there or in the context.
     */
    private fun service(send: SendEventService = DefaultSendEventService(server.url)) =
        DefaultEventService(context, send, provider)

    @After
    fun stopServer() = server.stop()

    @Test
    fun sendEventKeepsSessionAndCachesNewToken() = runBlocking {
        // The first send carries no sessionId, so EventServer makes one that the second send must
        // echo.
        val first = service().sendEvent("open", mapOf("screen" to "home"))
        val second = service().sendEvent("close", emptyMap())
        assertNotNull(first.sessionId)
        assertEquals(first.sessionId, second.sessionId)
        // Each reply has a fresh token; the provider should hold the latest.
        assertNotEquals(first.token, second.token)
        assertEquals(second.token, provider.token)
    }

    @Test
    fun failureReturnsCachedResponseOrAllNull() = runBlocking {
        // An empty eventName gets 400 while nothing is cached, so all-null comes back.
        assertEquals(allNull, service().sendEvent("", emptyMap()))
        val cached = service().sendEvent("open", emptyMap())
        assertEquals(cached, service().sendEvent("", emptyMap()))
        // A stopped server makes the connection fail, which should fall back to the cache.
        server.stop()
        assertEquals(cached, service().sendEvent("open", emptyMap()))
    }

    @Test
    fun replyWithEmptyTokenIsNotCached() = runBlocking {
        val cached = service().sendEvent("open", emptyMap())
        val emptyToken = object : SendEventService {
            override suspend fun sendEvent(request: SendEventRequest) =
                WebServiceSuccess(SendEventResponse("other", ""))
        }
        // An empty token counts as no usable reply: all-null is expected rather than the cache,
        // and the stored token stays.
        assertEquals(allNull, service(emptyToken).sendEvent("open", emptyMap()))
        assertEquals(cached.token, provider.token)
    }

    @Test
    fun providerReadsPackageBuildAndCredentials() = runBlocking {
        // Sets the versionName that AppDataService reads through the package manager.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .versionName = "2.1"
        CredentialsHolder.credentialsResponse =
            CredentialsHolder.CredentialsResponse("192.0.2.1", "2001:db8::1")
        assertNull(provider.sessionId)
        assertEquals(context.packageName, provider.bundle)
        assertEquals("2.1", provider.appVersion)
        assertEquals(Build.VERSION.RELEASE, provider.getOsv())
        assertEquals("192.0.2.1", provider.ipv4)
        assertEquals("2001:db8::1", provider.ipv6)
        assertEquals(provider.uniqueId, provider.uniqueId)
        assertNotNull(provider.getIfa())
    }

    @Test
    fun processorNameFromSocFieldsOrCpuinfo() {
        // ProcessorName is expected to join SoC manufacturer and model with a space.
        ReflectionHelpers.setStaticField(Build::class.java, "SOC_MANUFACTURER", "Acme")
        ReflectionHelpers.setStaticField(Build::class.java, "SOC_MODEL", "X1")
        assertEquals("Acme X1", DeviceInfoProvider.ProcessorName())
        // The SoC fields exist only from API 31, so at 30 the name should come from /proc/cpuinfo,
        // which the test reads on the host.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        val name = DeviceInfoProvider.ProcessorName()
        assertNotEquals("Acme X1", name)
        assertTrue(File("/proc/cpuinfo").readText().contains(name))
    }

    @Test
    fun forceAnrBlocksMainLooper() {
        // ForceAnr should queue a 300 ms block on the main looper; idle runs it, so elapsed time
        // is at least 300,000,000 ns.
        ForceAnr().trigger(300)
        val start = System.nanoTime()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(System.nanoTime() - start >= 300_000_000)
    }
}
