/*
 * Raw HashMap of one tablespace's snapshot values, tagged with the given name.
 */
package net.selvavel.db2monitor;

import java.util.HashMap;

public class SqlmTablespace extends HashMap
{
    public String name;

    public SqlmTablespace(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
