/*
 * Watches notifications as they are posted and removed, and keeps shared state that other code
 * reads. On each post it copies details from the active media sessions into the companion fields
 * and passes the posting package to the registered listener. If the app is not in the system app
 * list, it records the app in the shared NotiSave list and then removes duplicates from that list.
 * On removal it deletes the matching entry. onCreate must run first, because it sets the context
 * that label lookup needs and builds the system app list used as the filter.
 */
package com.developer.soutos16lockscreen.service

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.developer.soutos16lockscreen.model.NotiModel
import com.developer.soutos16lockscreen.utils.NotiSave

class NotificationService: NotificationListenerService(){

    private var context: Context? = null

    private val TAG = this.javaClass.simpleName

    /**
     * These fields belong to the class, not to one service instance, so the latest media snapshot
     * and the listener stay shared across instances.
     */
    companion object{
        var myListener: MyListener? = null
        //media info
        var isMediaAvailable: Boolean = false
        var musicName: String? = null
        var musicBitmap: Bitmap? = null
        var musicArtistName: String? = null
        var musicTime: Long? = null
    }
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        loadSystemAppList()
    }
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val mediaSessionManager: MediaSessionManager =
            getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Passing this listener's own component is what lets it query sessions; Android allows
        // that only while notification access is granted.
        val controllers: List<MediaController> =
            mediaSessionManager.getActiveSessions(
                ComponentName(
                    this,
                    NotificationService::class.java
                )
            )

        // Every controller overwrites the same fields, so the last session in the list wins; a
        // state that is neither playing nor paused leaves isMediaAvailable as it was.
        for (controller in controllers) {
            musicName = controller.metadata?.getString(MediaMetadata.METADATA_KEY_TITLE).toString()
            musicBitmap = controller.metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            musicArtistName =
                controller.metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST).toString()
            musicTime = controller.metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION)

            val playbackState = controller.playbackState
            if (playbackState?.state == PlaybackState.STATE_PLAYING) {
                isMediaAvailable = true;
            } else if (playbackState?.state == PlaybackState.STATE_PAUSED) {
                isMediaAvailable = false;
            }
        }

        // The listener gets every posting package, system apps included, before any filtering.
        myListener?.setValue(sbn.packageName)

        counter++
        val packageName = sbn.packageName
        val appName = PackageNametoAppName(sbn.packageName)
        // Linear scan: with 200 system entries, every posted notification makes 200 comparisons.
        for(elements in systemAppList){
            if(elements == packageName){
                sistemeEsit = true
            }
        }
        if(!sistemeEsit){
            setNotiData(packageName, appName)
        }
        // The flag is an instance field, so it is reset here; otherwise one system app would block
        // recording for every later notification.
        sistemeEsit = false

        // drop duplicate notification entries
        // A set removes entries that are equal as NotiModel values, keeping first-seen order.
        val uniqueNoti = NotiSave.myNotiList.toSet().toMutableList()
        NotiSave.myNotiList.clear()
        // The shared list is replaced by the deduplicated copy, not updated in place.
        NotiSave.myNotiList = uniqueNoti as ArrayList<NotiModel>

        println("last noti list" + sistemeEsit)
        println("last noti list " + NotiSave.myNotiList)
    }

    var systemAppList = ArrayList<String>()

    var counter = 0

    var sistemeEsit = false

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        Log.i(TAG, "********** onNotificationRemoved")
        Log.i(
            TAG, "ID :" + sbn.id
                    + " \t " + sbn.notification.tickerText
                    + " \t " + sbn.packageName
        )
        // When this one package's notification is removed, the media flag is cleared even if
        // another session is still playing.
        if(sbn.packageName == "com.spotify.music"){
            isMediaAvailable = false
        }
        val packageName = sbn.packageName
        val appName = PackageNametoAppName(sbn.packageName)
        // Removal depends on NotiModel equality, so the label worked out now must equal the one
        // stored when the notification was posted.
        NotiSave.myNotiList.remove(NotiModel(packageName, appName))
    }
    fun setListener(listener: MyListener?) {
        myListener = listener
    }

    /**
     * Returns the installed app's label, or "???" when the package is not found; it needs the
     * context set in onCreate.
     */
    fun PackageNametoAppName(packageName: String?): String {
        val packageManager: PackageManager = context!!.getPackageManager()
        var info: ApplicationInfo? = null
        try {
            info = packageManager.getApplicationInfo(
                packageName!!,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return (if (info != null) packageManager.getApplicationLabel(info) else "???") as String
    }

    fun setNotiData(NotipackageName: String, NotiPackageAppName: String){
        NotiSave.myNotiList.add(NotiModel(NotipackageName, NotiPackageAppName))
    }
    fun loadSystemAppList(){
        val packages = packageManager.getInstalledApplications(0)
        for (packageInfo in packages) {
            // Either flag bit counts, so updated system apps are treated as system apps too.
            if(packageInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0){
                systemAppList.add(packageInfo.packageName)
                // These removals run after every add, so the listed packages stay out of the
                // filter even when they are flagged as system apps, and their notifications get
                // recorded.
                systemAppList.remove("com.google.android.gm")
                systemAppList.remove("com.google.android.youtube")
                systemAppList.remove("com.android.vending")
                systemAppList.remove("com.android.chrome")
                systemAppList.remove("com.android.mms")
                systemAppList.add("com.developer.soutos16lockscreen")
                println(packageInfo.packageName)
            }
        }
        println("system app list" + systemAppList)
    }
}
