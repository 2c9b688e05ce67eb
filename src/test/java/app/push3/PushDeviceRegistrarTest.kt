package app.push3

import app.device.storage.DeviceInfoStorage
import com.google.firebase.iid.FirebaseInstanceId
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import optin.OptInPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * A reader who answered the tracking prompt passes the loader, which registers the device's push token with the
 * backend; the device the backend sends back is kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
class PushDeviceRegistrarTest {

    @Test
    fun theLoaderRegistersTheDevice() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val koin = GlobalContext.get()
        koin.get<OptInPreferences>().setOptedIn()
        SignedInStart.throughTheLoader()

        val storage = koin.get<DeviceInfoStorage>()
        SignedInStart.waitFor("registered device") { storage.loadDeviceInfo() != null }
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        assertEquals(token, storage.loadDeviceInfo()!!.token)
    }
}
