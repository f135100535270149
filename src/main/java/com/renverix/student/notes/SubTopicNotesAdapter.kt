/*
 * Lists notes in a RecyclerView and, on a row click, opens that note's PDF from the app's external
 * Downloads folder, downloading it first if the file is absent. A download resolves a Firebase
 * Storage URL under "notes/" and hands it to DownloadManager, which saves the file under the same
 * name so later clicks find it on disk. The receiver registered at construction looks up each
 * completion broadcast's id in the downloads map and opens the matching file. Both the click path
 * and the receiver load the name into the shared filename field before calling openFile, which
 * reads it.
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

class SubTopicNotesAdapter(private val context: NotesSubTopicActivity,private val notes:ArrayList<NoteViewModel>): RecyclerView.Adapter<NoteViewHolder>() {

    /**
     * Root of the default Firebase Storage bucket; downloadNote reads from its "notes" child.
     */
    private val mStorageReference = FirebaseStorage.getInstance().reference
    /**
     * Single shared slot read by openFile. The click path sets it to the cached note and the
     * receiver to the note whose download finished.
     */
    private var filename:String = ""
    // The file each download started here saves, by download id
    private val downloads = HashMap<Long,String>()

    // Opens the note whose download finished
    private val onComplete = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            Toast.makeText(context,"Download completed",Toast.LENGTH_SHORT).show()
            // A null intent or a missing extra falls back to -1.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1L) ?: -1L
            // remove reads and clears the entry in one step. Example: enqueue returned 42 for
            // "a.pdf", so id 42 sets filename to "a.pdf"; a repeated broadcast for 42, or an id
            // not enqueued here, finds nothing and returns after the toast.
            filename = downloads.remove(id) ?: return
            openFile()
        }
    }

    init {
        // Stays registered for the adapter's life; a second unregister call makes Android throw
        // IllegalArgumentException.
        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun unregister(){
        context.unregisterReceiver(onComplete)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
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
        // 1-based label, so position 0 shows "1".
        holder.notePosition.text = (position +1).toString()
        holder.noteTitle.text = notes[position].title

        // The listener captures the bound position; that note's title and filename must be
        // non-null or the !! calls throw.
        holder.noteRow.setOnClickListener {
            // Runtime permissions exist from API 23; older devices take the else branch with no
            // check.
            if(Build.VERSION.SDK_INT>=23){
                // The request runs only when both permissions are missing; if either is granted
                // the click goes on. Nothing here retries after the request, so the note opens
                // only on a later click.
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(context,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),120)
                }else{
                    // Same path that downloadNote saves to and openFile reads from; existence
                    // alone decides between opening and downloading.
                    val f = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath+"/"+notes[position].filename)

                    if(f.exists()){
                        filename = notes[position].filename!!
                        openFile()
                    }else{
                        // Shown before the URL lookup, so it also appears when the lookup then
                        // fails.
                        Toast.makeText(context,"Downloading ${notes[position].filename}, see notifications for details",Toast.LENGTH_SHORT).show()
                        downloadNote(notes[position].title!!,notes[position].filename!!)
                    }

                }
            }else{
                val f = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath+"/"+notes[position].filename)

                if(f.exists()){
                    filename =notes[position].filename!!
                    openFile()
                }else{

                    Toast.makeText(context,"Downloading ${notes[position].filename}, see notifications for details",Toast.LENGTH_SHORT).show()

                    downloadNote(notes[position].title!!,notes[position].filename!!)
                }

            }

        }

    }

    /**
     * The URL lookup is asynchronous: this returns at once and a listener runs later.
     */
    private fun downloadNote(noteTitle:String,filename:String) {
        mStorageReference.child("notes")
            .child(filename)
            .downloadUrl
            .addOnSuccessListener {
                // this.filename is the shared field, which the parameter shadows.
                this.filename = filename
                val request = DownloadManager.Request(it)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setTitle("Downloading $noteTitle")
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,"/${filename}" )

                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue returns the id that the completion broadcast carries, tying it back to
                // this file name.
                downloads[manager.enqueue(request)] = filename
            }
            .addOnFailureListener {
                // Failure shows the exception message and starts no download.
                Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
            }
    }

    private fun openFile(){
        // Built from the shared filename, so the caller must set it first.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath+"/"+filename)
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the path; only ActivityNotFoundException is caught below.
        val uri = FileProvider.getUriForFile(
            context,"${context.packageName}.provider",file
        )
        try {
            val intent  = Intent(Intent.ACTION_VIEW).apply {
                // The type is always PDF, whatever the file's extension.
                setDataAndType(uri,"application/pdf")
                // Assigning flags replaces earlier ones, so it must come before addFlags;
                // reversed, the read grant would be lost and the viewer could not read the content
                // URI.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }catch (e:ActivityNotFoundException){
            Toast.makeText(context,"No app found to view the file.",Toast.LENGTH_SHORT).show()
        }

    }

}
