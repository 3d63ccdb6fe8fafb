/*
 * Application-scoped view model that adds nothing to BaseViewModel beyond its constructor.
 */
package app.wallet4

import android.app.Application
import app.tron.BaseViewModel

class ApplicationViewModel(application: Application) : BaseViewModel(application)
