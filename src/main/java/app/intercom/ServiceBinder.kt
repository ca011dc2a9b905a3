package app.intercom

import android.os.Binder
import com.velsafen.walkietalkie.IntercomService

/** Binder that hands the bound activity the running service. */
class ServiceBinder(val service: IntercomService) : Binder()
