package net.selvavel.db2monitor;

import java.io.File;
import java.net.URISyntaxException;

import net.selvavel.jni.ArchLoaderException;
import net.selvavel.jni.ArchName;
import net.selvavel.jni.ArchNotSupportedException;

/**
 * Loads the db2monitor native library from <code>path/ArchName.getName()</code>; a null path
 * means the folder that holds the jar or class folder of the given class.
 */
class DB2Loader
{
    private Class owner;

    DB2Loader(Class owner)
    {
        this.owner = owner;
    }

    void load(String path)
        throws ArchNotSupportedException, ArchLoaderException
    {
        try {
            // A null path becomes the parent of the jar or class folder holding owner's class.
            if (path == null)
                path = new File(owner.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
            // The file looked for is path/<arch name>/<mapped name>, such as libdb2monitor.so on
            // Linux.
            System.load(new File(new File(path, ArchName.getName()), System.mapLibraryName("db2monitor")).getAbsolutePath());
        } catch (URISyntaxException e) {
            throw new ArchLoaderException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new ArchLoaderException(e.getMessage());
        }
    }
}
