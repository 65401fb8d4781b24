/*
 * FileCopyTask subclass that passes its source, destination and message unchanged to its parent.
 */
package unnamed;

import java.io.File;

public final class FileRenameTask extends FileCopyTask {
    public FileRenameTask(File src, File dest, String msg) {
        super(src, dest, msg);
    }
}
