/*
 * Shows a list of notes and, on a row click, opens the note's PDF from the app's external
 * Downloads folder, or downloads it there first when absent. Downloading is two-stage: Firebase
 * Storage resolves a URL for "notes/<filename>" asynchronously, then DownloadManager fetches it to
 * the same local name that the click check and openFile use. A receiver registered in init pairs
 * each completion broadcast with its file through the downloads map. The filename field is the
 * single hand-off slot to openFile, written by the click path, the download success listener and
 * the receiver.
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
import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

import java.io.File

class TopicNotesAdapter(private val context: NotesTopicActivity, private val notes:ArrayList<NoteViewModel>): RecyclerView.Adapter<NoteViewHolder>() {

    /**
     * Root reference of the default Storage bucket; downloadNote descends into "notes".
     */
    private val mStorageReference = FirebaseStorage.getInstance().reference
    /**
     * Name openFile reads; set immediately before every openFile call.
     */
    private var filename:String = ""
    // The file each download started here saves, by download id
    private val downloads = HashMap<Long,String>()

    // Opens the note whose download finished
    private val onComplete = object : BroadcastReceiver(){
        // Runs on every completion broadcast this receiver gets; only a download started here
        // opens its note.
        override fun onReceive(context: Context, intent: Intent) {
            Toast.makeText(context,"Download completed",Toast.LENGTH_SHORT).show()
            // Example: if enqueue returned 7 for "b.pdf", broadcast id 7 sets filename to "b.pdf"
            // and clears the entry; a missing extra gives -1, which matches nothing and returns.
            filename = downloads.remove(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1L)) ?: return
            openFile()
        }
    }

    init {
        // Registered from construction onward; the owner ends it through unregister.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun unregister(){
        // Android throws IllegalArgumentException if this runs a second time.
        context.unregisterReceiver(onComplete)
    }

    /**
     * Passing parent with attachToRoot false gives correct layout params without adding the row
     * twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        return NoteViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.layout_notes_row,parent,
                    false))
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // Row numbers start at 1: position 4 shows "5".
        holder.notePosition.text = (position +1).toString()
        holder.noteTitle.text = notes[position].title

        // Title and filename are dereferenced with !!, so a note with either null throws on click.
        holder.noteRow.setOnClickListener {
            // Below API 23 permissions are granted at install, so only the newer branch checks
            // them.
            if(Build.VERSION.SDK_INT>=23){
                // The request is made only when both permissions are missing; with either granted,
                // the click proceeds. The click that triggers a request opens nothing; the user
                // taps again.
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        120)
                }else{
                    // Must match the destination set in downloadNote so a finished download is
                    // found here next time.
                    val f = File(
                        context
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
                                +"/"+notes[position].filename)

                    if(f.exists()){
                        filename = notes[position].filename!!
                        openFile()
                    }else{
                        Toast.makeText(context,"Downloading ${notes[position].filename}, see notifications for details",
                            Toast.LENGTH_SHORT).show()

                        // Also sets filename through the success listener once the URL resolves.
                        downloadNote(notes[position].title!!,notes[position].filename!!)
                    }

                }
            }else{
                // Same existence check as above, without any permission step.
                val f = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath+"/"+notes[position].filename)

                if(f.exists()){
                    filename =  notes[position].filename!!
                    openFile()
                }else{
                    Toast.makeText(context,"Downloading ${notes[position].filename}, see notifications for details",
                        Toast.LENGTH_SHORT).show()

                    downloadNote(notes[position].title!!,notes[position].filename!!)
                }

            }

        }

    }

    /**
     * Returns before anything is fetched; success and failure arrive later through the listeners.
     */
    private fun downloadNote(noteTitle:String,filename:String) {
        mStorageReference.child("notes")
            .child(filename)
            .downloadUrl
            .addOnSuccessListener {
                // Writes the field, not the parameter that shadows it.
                this.filename = filename
                val request = DownloadManager.Request(it)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setTitle("Downloading $noteTitle")
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context,
                        Environment.DIRECTORY_DOWNLOADS,
                        "/${filename}" )

                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Storing the enqueue id is what lets onComplete open this file and ignore other
                // downloads.
                downloads[manager.enqueue(request)] = filename
            }
            .addOnFailureListener {
                // On failure only the error message is shown; nothing is enqueued.
                Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
            }
    }

    private fun openFile(){
        // Reads the shared filename, so each caller sets it first.
        val file = File(
            context
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.absolutePath+"/"+filename)
        // Throws IllegalArgumentException if no provider with this authority covers the file; that
        // is not caught here.
        val uri = FileProvider.getUriForFile(
            context,"${context.packageName}.provider",file
        )
        try {
            val intent  = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri,"application/pdf")
                // Plain assignment drops earlier flags, so the read-URI grant is added after it;
                // otherwise the viewer cannot read the URI.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }catch (e:ActivityNotFoundException){
            Toast.makeText(context,"No app found to view the file.",Toast.LENGTH_SHORT).show()
        }

    }

}
