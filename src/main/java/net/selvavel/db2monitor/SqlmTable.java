/*
 * Raw HashMap of one table's snapshot values, named at construction.
 */
package net.selvavel.db2monitor;

import java.util.HashMap;

public class SqlmTable extends HashMap
{
    /**
     * Table type codes; snapshot values are Doubles, so compare with new Double(code).
     */
    final public static int SQLM_USER_TABLE = 1;
    final public static int SQLM_DROPPED_TABLE = 2;
    final public static int SQLM_TEMP_TABLE = 3;
    final public static int SQLM_CATALOG_TABLE = 4;
    final public static int SQLM_REORG_TABLE = 5;
    public String name;

    public SqlmTable(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
