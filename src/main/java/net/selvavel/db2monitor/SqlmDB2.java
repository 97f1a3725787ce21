/*
 * Raw HashMap of instance-level snapshot values, such as CommPrivateMem.
 */
package net.selvavel.db2monitor;

import java.util.HashMap;

public class SqlmDB2 extends HashMap {}
