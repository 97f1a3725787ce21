/*
 * JUnit 3 tests that load the native library before each test and then use a running local DB2
 * instance. They cover instance and database snapshots, loader failure, attaching with good and
 * bad credentials, and how monitor switches change table snapshots. They expect a Linux host, a
 * db2inst1 account and a sample database whose only monitored table is staff.
 */
package net.selvavel.db2monitor.test;

import junit.framework.Assert;
import junit.framework.TestCase;

import net.selvavel.db2monitor.DB2Monitor;
import net.selvavel.db2monitor.DB2MonitorException;
import net.selvavel.db2monitor.SqlmDB2;
import net.selvavel.db2monitor.SqlmDbase;
import net.selvavel.db2monitor.SqlmTable;
import net.selvavel.db2monitor.SqlmTablespace;
import net.selvavel.jni.ArchName;

public class TestDB2Monitor extends TestCase
{
    /**
     * JUnit 3 passes in the name of the test method to run.
     */
    public TestDB2Monitor(String name)
    {
        super(name);
    }

    // Sets up the fixture. It is called before every test case method.
    protected void setUp()
        throws Exception
    {
        super.setUp();
        // A loading failure fails each test here with one clear message, instead of letting native
        // calls fail unlinked.
        try {
            DB2Monitor.load();
        } catch (Exception e) {
            Assert.fail("Unable to load DB2 native library");
        }
    }

    public void testSqlmDB2()
        throws Exception
    {
        // A snapshot is taken without any explicit attach.
        DB2Monitor monitor = new DB2Monitor();
        SqlmDB2 sqlmDB2 = monitor.getSqlmDB2();
        System.out.println(sqlmDB2);
        // Numeric values come back as Double, so this cast throws ClassCastException if another
        // type is stored.
        Double privateMem = (Double) sqlmDB2.get("CommPrivateMem");
        Assert.assertTrue(privateMem != null);
        // intValue truncates, so a value of 0.5 gives 0 and fails this check.
        Assert.assertTrue(privateMem.intValue() > 0);
    }

    public void testSqlmDbase()
        throws Exception
    {
        String dbName;
        boolean sample = false;

        DB2Monitor monitor = new DB2Monitor();
        SqlmDbase[] sqlmDbase = monitor.getSqlmDbase();
        System.out.println("Number of databases: " + sqlmDbase.length);
        // The sample database that db2start makes must be among them.
        for (int i = 0; i < sqlmDbase.length; ++i) {
            dbName = sqlmDbase[i].getName();
            // Once any database is named sample, the flag stays true; the match is case-sensitive.
            sample |= dbName.equals("sample");
            System.out.println("Database name: " + dbName);
            System.out.println(sqlmDbase[i]);
            // Table and tablespace snapshots are taken for each database, using the name its
            // snapshot reports.
            SqlmTable[] tables = monitor.getSqlmTable(dbName);
            System.out.println("Number of tables: " + tables.length);
            for (int j = 0; j < tables.length; ++j) {
                System.out.println("Table name: " + tables[j].getName());
                System.out.println(tables[j]);
            }
            SqlmTablespace[] ts = monitor.getSqlmTablespace(dbName);
            System.out.println("Number of tablespaces: " + ts.length);
            for (int j = 0; j < ts.length; ++j) {
                System.out.println("Tablespace name: " + ts[j].getName());
                System.out.println(ts[j]);
            }
        }
        Assert.assertTrue(sample);
    }

    public void testLoad()
        throws Exception
    {
        // This pins the test to Linux; on another platform it fails before the load check runs.
        Assert.assertEquals("x86-linux", ArchName.getName());
        try {
            // The src folder holds no library, so the failure must come back as
            // DB2MonitorException with a message naming libdb2monitor.
            DB2Monitor.load("src");
            Assert.fail("loaded from a folder without the library");
        } catch (DB2MonitorException e) {
            Assert.assertTrue(e.getMessage().indexOf("libdb2monitor") > -1);
        }
    }

    public void testInstanceAttach()
        throws Exception
    {
        try {
            // A wrong password must make the constructor throw, and the message must start with
            // the DB2 code SQL30082N.
            new DB2Monitor("localhost", "db2inst1", "wrong");
            Assert.fail("attached with a wrong password");
        } catch (DB2MonitorException e) {
            Assert.assertTrue(e.getMessage().startsWith("SQL30082N "));
        }
        // With the right credentials, the attach succeeds and the new object can take a snapshot.
        Assert.assertNotNull(new DB2Monitor("localhost", "db2inst1", "db2inst1").getSqlmDB2());
    }

    public void testMonitorSwitches()
        throws Exception
    {
        DB2Monitor monitor = new DB2Monitor();
        // With switches on, sample must report exactly one table: staff, of user type.
        monitor.enableMonitorSwitches();
        SqlmTable[] tables = monitor.getSqlmTable("sample");
        Assert.assertEquals(1, tables.length);
        Assert.assertEquals("staff", tables[0].getName());
        // The int code is wrapped as a Double because values come back as Double, and an Integer
        // would not be equal.
        Assert.assertEquals(new Double(SqlmTable.SQLM_USER_TABLE), tables[0].get("TableType"));
        // db2start wrote three rows into staff.
        Assert.assertEquals(new Double(3), tables[0].get("RowsWritten"));
        Assert.assertTrue(monitor.getSqlmTablespace("sample").length > 0);
        monitor.disableMonitorSwitches();
        // After switching off, the same snapshot must be empty, so the switch state persists on
        // this monitor between calls.
        Assert.assertEquals(0, monitor.getSqlmTable("sample").length);
        try {
            // An unknown database must throw; the empty catch accepts any message.
            monitor.getSqlmTable("nosuchdb");
            Assert.fail("took a snapshot of an unknown database");
        } catch (DB2MonitorException e) {
        }
    }
}
