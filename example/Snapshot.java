/*
 * Reads DB2 monitor snapshots in a fixed order: the monitor's native part is loaded, switches are
 * enabled before any snapshot is read, and they are disabled after the last database is printed.
 */
import net.selvavel.db2monitor.DB2Monitor;
import net.selvavel.db2monitor.SqlmDbase;
import net.selvavel.db2monitor.SqlmTable;
import net.selvavel.db2monitor.SqlmTablespace;

/**
 * Prints the instance snapshot and each database with its tables and tablespaces; attaches to
 * the instance when given node, user and password.
 */
public class Snapshot
{
    public static void main(String[] args)
        throws Exception
    {
        DB2Monitor.load();
        // Only exactly three arguments select the attaching constructor; any other count, such as
        // two or four, falls back to the no-argument constructor.
        DB2Monitor monitor = args.length == 3 ? new DB2Monitor(args[0], args[1], args[2]) : new DB2Monitor();
        monitor.enableMonitorSwitches();
        System.out.println("Instance: " + monitor.getSqlmDB2());
        SqlmDbase[] dbs = monitor.getSqlmDbase();
        for (int i = 0; i < dbs.length; ++i) {
            System.out.println("Database " + dbs[i].getName() + ": " + dbs[i]);
            // Each database's name is passed back to fetch its tables, and then its tablespaces,
            // so every nested listing belongs to the database printed above it.
            SqlmTable[] tables = monitor.getSqlmTable(dbs[i].getName());
            for (int j = 0; j < tables.length; ++j)
                System.out.println("  Table " + tables[j].getName() + ": " + tables[j]);
            SqlmTablespace[] ts = monitor.getSqlmTablespace(dbs[i].getName());
            for (int j = 0; j < ts.length; ++j)
                System.out.println("  Tablespace " + ts[j].getName() + ": " + ts[j]);
        }
        monitor.disableMonitorSwitches();
    }
}
