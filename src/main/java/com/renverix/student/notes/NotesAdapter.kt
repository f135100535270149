/*
 * Shows notes as numbered rows and, on a tap, opens the note's PDF from the app's external
 * Download folder, first fetching it from Firebase Storage when no local copy exists. A tap either
 * calls openFile at once or goes through downloadNote, which resolves a download URL, enqueues a
 * DownloadManager request and records the returned id. The completion receiver later matches that
 * id and calls openFile. The receiver is registered when the adapter is built, so the owner must
 * call unregister before its context is destroyed.
 */
package com.renverix.student.notes

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

import java.io.File

/**
 * context must be an Activity because requestPermissions needs one; the same object registers the
 * receiver and starts the viewer.
 */
class NotesAdapter(private val context: NotesActivity, private val notes: ArrayList<NoteViewModel>)
    :RecyclerView.Adapter<NoteViewHolder>() {

    /**
     * Root of the default Storage bucket; downloadNote reads files from its notes child.
     */
    private val mStorageReference: StorageReference = FirebaseStorage.getInstance().reference
    /**
     * This is the file openFile shows. It is set when a cached file is opened, a download URL
     * resolves or a download this adapter started finishes.
     */
    private var filename = ""
    // The file each download this adapter started saves, by download id
    private val downloads = HashMap<Long, String>()

    // Opens the note whose download the download manager reports finished
    private var onComplete = object: BroadcastReceiver() {
        // This fires for every finished DownloadManager download of the app; only the ones started
        // here open their note.
        override fun onReceive(context: Context?, intent: Intent?) {
            Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show()
            // -1 is used when the intent or the extra is missing.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            // remove both looks up and forgets the id, so an id not enqueued here returns early,
            // and a repeated broadcast for the same id does not open the file again.
            filename = downloads.remove(id) ?: return
            openFile()
        }
    }

    init {
        // The receiver stays registered until unregister is called with this same context.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Call once; a second call makes unregisterReceiver throw IllegalArgumentException because the
     * receiver is no longer registered.
     */
    fun unregister() {
        context.unregisterReceiver(onComplete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_notes_row,
            parent, false)
        return NoteViewHolder(view)
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // Rows are numbered from 1, so position 0 shows 1.
        holder.notePosition.text = (position + 1).toString()
        holder.noteTitle.text = notes[position].title
        holder.noteRow.setOnClickListener {
            // Below Android M, permissions are granted at install, so the else branch goes
            // straight to the file check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The result goes to the activity's onRequestPermissionsResult with request
                    // code 120, and this tap does nothing more, so the user taps again after
                    // granting.
                    ActivityCompat.requestPermissions(context, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), 120)
                } else {
                    // This is the path downloadNote saves to. For example, ch1.pdf gives the
                    // external files dir plus /Download/ch1.pdf, so a tap after a finished
                    // download opens the copy instead of downloading again.
                    val filepath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +
                        "/" + notes[position].filename
                    if (File(filepath).exists()) {
                        // The !! operators throw NullPointerException for a note whose filename or
                        // title is null.
                        filename = notes[position].filename!!
                        openFile()
                    } else {
                        Toast.makeText(context, "Downloading ${notes[position].filename}, see notifications for details",
                            Toast.LENGTH_SHORT).show()
                        downloadNote(notes[position].title!!, notes[position].filename!!)
                    }
                }
            } else {
                // This repeats the M branch's file check for older devices.
                val filepath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +
                        "/" + notes[position].filename
                if (File(filepath).exists()) {
                    filename = notes[position].filename!!
                    openFile()
                } else {
                    Toast.makeText(context, "Downloading ${notes[position].filename}, see notifications for details",
                        Toast.LENGTH_SHORT).show()
                    downloadNote(notes[position].title!!, notes[position].filename!!)
                }
            }
        }
    }

    /**
     * The call is asynchronous: the tap returns at once, and the listeners run later on the main
     * thread.
     */
    private fun downloadNote(noteTitle: String, filename: String) {
        mStorageReference.child("notes").child(filename).downloadUrl.addOnSuccessListener {
            this.filename = filename
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Allowing both network types, metered and roaming links lets the download run on any
            // connection, and the notification stays after it completes.
            val request = DownloadManager.Request(it)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle("Downloading $noteTitle")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    "/" + filename)
            // enqueue returns the id that the completion broadcast will carry, so keying by it
            // lets onComplete open the right file even when other downloads finish first.
            downloads[downloadManager.enqueue(request)] = filename
        }.addOnFailureListener {
            // On a failure, such as a missing object or no network, only the exception message is
            // shown and nothing is enqueued.
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * filename is read at call time, so this opens whichever file was set last.
     */
    private fun openFile() {
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/" +
                    filename
        )
        // The authority must match a FileProvider declared in the manifest that covers this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Only apps that handle PDFs match; if none is installed, startActivity throws the
            // exception caught below.
            intent.setDataAndType(uri, "application/pdf")
            // Assigning flags replaces earlier ones, so the read grant is added after it; the
            // grant lets the viewer read the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No app found to view the file.",
                Toast.LENGTH_SHORT).show()
        }
    }
}
