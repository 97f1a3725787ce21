package net.selvavel.jni;

/**
 * <code>ArchNotSupportedException</code> is thrown when
 * <code>Arch</code> classes are used on unsupported OS.
 */
public class ArchNotSupportedException
    extends Exception
{
    /**
     * Thrown by ArchName when the platform has no known tag.
     */
    public ArchNotSupportedException()
    {
        super();
    }

    public ArchNotSupportedException(String msg)
    {
        super(msg);
    }
}
