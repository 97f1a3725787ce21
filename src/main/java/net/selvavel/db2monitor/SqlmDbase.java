/*
 * Raw HashMap of one database's snapshot values, tagged with the given name.
 */
package net.selvavel.db2monitor;

import java.util.HashMap;

public class SqlmDbase extends HashMap
{
    public String name;

    public SqlmDbase(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
