package app.push3

import android.content.SharedPreferences
import app.device.storage.DeviceInfoStorage
import com.google.firebase.iid.FirebaseInstanceId
import com.midelin.app.push.service.FandomFirebaseMessagingService
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import optin.OptInPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A reader who answered the tracking prompt passes the loader, which registers the device's push token with the
 * backend; the device the backend sends back is kept on the device. A new token handed to the messaging service
 * moves the registration to it.
 */
@RunWith(RobolectricTestRunner::class)
class PushDeviceRegistrarTest {

    @Test
    fun theLoaderRegistersTheDeviceAndANewTokenMovesIt() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val koin = GlobalContext.get()
        koin.get<OptInPreferences>().setOptedIn()
        SignedInStart.throughTheLoader()

        val storage = koin.get<DeviceInfoStorage>()
        SignedInStart.waitFor("registered device") { storage.loadDeviceInfo() != null }
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        assertEquals(token, storage.loadDeviceInfo()!!.token)

        Robolectric.buildService(FandomFirebaseMessagingService::class.java).create().get().onNewToken("renewed-token")
        SignedInStart.waitFor("renewed token") { storage.loadDeviceInfo()!!.token == "renewed-token" }
    }

    /** The kept device was written by an older version, without the fields this one needs: the loader registers the device again. */
    @Test
    fun aDeviceKeptInAnOlderFormIsRegisteredAgain() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val koin = GlobalContext.get()
        koin.get<OptInPreferences>().setOptedIn()
        koin.get<SharedPreferences>(named("REMOVABLE")).edit()
            .putString("DeviceInfoStorage:DeviceInfo", "{\"token\":\"old-token\"}").commit()
        SignedInStart.throughTheLoader()

        val storage = koin.get<DeviceInfoStorage>()
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        SignedInStart.waitFor("registered device") { storage.loadDeviceInfo()?.token == token }
    }
}
