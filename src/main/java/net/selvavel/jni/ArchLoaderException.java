package net.selvavel.jni;

/**
 * <code>ArchLoaderException</code> is thrown when loading a native
 * library fails.
 */
public class ArchLoaderException
    extends Exception
{
    /**
     * Reported when the native library for the detected platform cannot be loaded.
     */
    public ArchLoaderException()
    {
        super();
    }

    public ArchLoaderException(String msg)
    {
        super(msg);
    }
}
