/*
 * Java face of a native DB2 monitoring library. The static load method must succeed before any
 * native method runs, and it turns both loader failures into DB2MonitorException. The no-argument
 * constructor attaches to nothing, while the three-argument one attaches at once. Snapshots come
 * back as map-based objects.
 */
package net.selvavel.db2monitor;

import net.selvavel.jni.ArchLoaderException;
import net.selvavel.jni.ArchNotSupportedException;

public class DB2Monitor
{
    /**
     * One static loader, built with this class, is shared by all instances and serves every load
     * call.
     */
    private static DB2Loader loader = new DB2Loader(DB2Monitor.class);

    public DB2Monitor()
    {
    }

    public DB2Monitor(String nodeName, String user, String password)
        throws DB2MonitorException
    {
        // Attaching inside the constructor means a failed attach, such as a wrong password, yields
        // no object.
        instanceAttach(nodeName, user, password);
    }

    public static void load()
        throws DB2MonitorException
    {
        // Delegates with a null path; the tests expect this default to find the library.
        load(null);
    }

    public static void load(String path)
        throws DB2MonitorException
    {
        // Both loader failures become one exception type carrying only the original message.
        try {
            loader.load(path);
        } catch (ArchNotSupportedException e) {
            throw new DB2MonitorException(e.getMessage());
        } catch (ArchLoaderException e) {
            throw new DB2MonitorException(e.getMessage());
        }
    }

    private native void instanceAttach(String nodeName, String user, String password)
        throws DB2MonitorException;

    public native void enableMonitorSwitches()
        throws DB2MonitorException;

    public native void disableMonitorSwitches()
        throws DB2MonitorException;

    public native SqlmDB2 getSqlmDB2()
        throws DB2MonitorException;

    public native SqlmDbase[] getSqlmDbase()
        throws DB2MonitorException;

    public native SqlmTable[] getSqlmTable(String dbName)
        throws DB2MonitorException;

    public native SqlmTablespace[] getSqlmTablespace(String dbName)
        throws DB2MonitorException;
}
