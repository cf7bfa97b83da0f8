/*
 * Runnable walkthrough that prints results instead of asserting: it sends events to a local
 * EventServer, reads the processor name, injects a NativeAd and times a forced main-thread block.
 */
package example

import android.os.Looper
import com.fenritro.crashlytics.test.ForceAnr
import com.fenritro.deviceinfo.DeviceInfoProvider
import com.solrivia.bidservice.AppDataService
import com.solrivia.bidservice.BidService
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.bidservice.ResponseCache
import com.solrivia.credentials.LogService
import com.solrivia.mobile.eventService.EventServiceParamsProvider
import com.solrivia.mobile.eventService.eventService.DefaultEventService
import com.solrivia.mobile.eventService.sendEventService.DefaultSendEventService
import com.solrivia.mobile.nativeads.NativeAd
import com.solrivia.mobile.nativeads.NativeAd_MembersInjector
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.EventServer

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = EventServer()
        // One service and provider serve every send, so the sessionId from the first reply should
        // carry through to the later ones.
        val events = DefaultEventService(
            context,
            DefaultSendEventService(server.url),
            EventServiceParamsProvider(context, DeviceDataService(context), AppDataService(context)),
        )
        println("open: " + events.sendEvent("open", mapOf("screen" to "home")))
        println("click: " + events.sendEvent("click", mapOf("button" to "buy")))
        // EventServer refuses an empty name with 400; BackEndTest expects the last cached reply
        // here.
        println("empty name: " + events.sendEvent("", emptyMap()))
        server.stop()
        // With the server stopped the post fails, so this should print the cached reply too.
        println("server stopped: " + events.sendEvent("close", emptyMap()))

        println("processor: " + DeviceInfoProvider.ProcessorName())

        val ad = NativeAd()
        // Each lambda builds a fresh instance for the injector to assign.
        NativeAd_MembersInjector.create({ BidService() }, { ResponseCache() }, { LogService() })
            .injectMembers(ad)
        println("NativeAd injected")

        // The main looper should be blocked about 500 ms once idle runs the queued work.
        ForceAnr().trigger(500)
        val start = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
        println("main thread blocked for ${System.currentTimeMillis() - start} ms")
    }
}
