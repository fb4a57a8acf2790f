/*
 * Declares a device-admin component with DeviceAdminReceiver's default behaviour unchanged.
 */
package com.developer.soutos16lockscreen.receiver

import android.app.admin.DeviceAdminReceiver

class AdminReceiver : DeviceAdminReceiver()
