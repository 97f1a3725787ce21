/*
 * Checked error for load and native monitor failures, with optional message.
 */
package net.selvavel.db2monitor;

public class DB2MonitorException extends Exception
{
    public DB2MonitorException()
    {
        super();
    }

    public DB2MonitorException(String s)
    {
        super(s);
    }
}
