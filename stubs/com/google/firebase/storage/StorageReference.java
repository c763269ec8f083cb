// Stand-in for Firebase's StorageReference: a file under the local bucket folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /**
     * Copies the whole file before returning, so the task is already finished; Firebase downloads
     * in the background and reports progress along the way.
     */
    public FileDownloadTask getFile(File destination) {
        if (!file.isFile()) {
            return new FileDownloadTask(Tasks.<FileDownloadTask.TaskSnapshot>forException(
                    new FileNotFoundException("Object does not exist at location: " + file)));
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.<FileDownloadTask.TaskSnapshot>forException(e));
        }
        return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
    }
}
