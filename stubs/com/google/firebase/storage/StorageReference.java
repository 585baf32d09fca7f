/*
 * Stand-in for a Firebase Storage reference (not served here): a file or folder under the local
 * bucket folder that FirebaseStorage names.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(file == null ? null : new File(file, path));
    }

    /**
     * The download address of an object that exists is its file Uri; the task fails for one that
     * doesn't, as the server's "not found" does.
     */
    public Task<Uri> getDownloadUrl() {
        if (file == null || !file.isFile()) {
            return new Task<>(null, new FileNotFoundException("Object does not exist at location: " + file));
        }
        return new Task<>(Uri.fromFile(file), null);
    }
}
